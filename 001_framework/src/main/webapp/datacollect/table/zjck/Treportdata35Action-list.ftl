<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata35" n=17 title="报表数据35" search=["majorCode", "majorName"]/>
