<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata20" n=18 title="报表数据20" search=["depName", "numOrName", "majorCodeOrName", "courseType", "courseName", "inClassTeaching", "parallelClass"]/>
