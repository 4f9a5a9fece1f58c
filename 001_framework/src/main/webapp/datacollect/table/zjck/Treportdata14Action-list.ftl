<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata14" n=21 title="报表数据14" search=["addDate"]/>
