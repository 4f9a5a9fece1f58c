<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata26" n=16 title="报表数据26" search=["depName", "numOrName", "majorCodeOrName", "courseType", "courseName"]/>
