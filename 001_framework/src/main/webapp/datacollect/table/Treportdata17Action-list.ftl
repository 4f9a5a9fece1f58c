<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata17" n=19 title="报表数据17" rows=false search=["addDate"] ops=["deleteAll", "zjck", "orderById", "countSum", "checkAddOrCopy"]/>
