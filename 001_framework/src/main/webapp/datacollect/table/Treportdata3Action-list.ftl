<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata3" n=15 title="报表数据3" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
