<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata38" n=19 title="报表数据38" search=["majorCode", "majorName"]/>
