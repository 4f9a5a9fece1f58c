<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata1" n=19 title="报表数据1" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
