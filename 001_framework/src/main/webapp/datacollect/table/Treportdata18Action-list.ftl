<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata18" n=15 title="报表数据18" rows=false search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
