<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata28" n=16 title="报表数据28" search=["depName", "numOrName", "majorCodeOrName", "courseType", "courseName"]/>
