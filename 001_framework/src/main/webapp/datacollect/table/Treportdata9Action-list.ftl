<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata9" n=20 title="报表数据9" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
