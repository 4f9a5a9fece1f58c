<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata12" n=9 title="报表数据12" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
