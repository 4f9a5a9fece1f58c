<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata36" n=31 title="报表数据36" search=["majorCode", "majorName"]/>
