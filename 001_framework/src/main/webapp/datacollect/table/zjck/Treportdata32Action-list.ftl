<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata32" n=10 title="报表数据32" search=["majorCode", "majorName"]/>
