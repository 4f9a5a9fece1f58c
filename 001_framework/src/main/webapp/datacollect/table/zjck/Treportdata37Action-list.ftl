<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata37" n=21 title="报表数据37" search=["majorCode", "majorName"]/>
