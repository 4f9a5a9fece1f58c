<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata23" n=18 title="报表数据23" search=["depName", "numOrName", "majorCodeOrName", "courseType", "courseName", "inClassTeaching", "parallelClass"]/>
