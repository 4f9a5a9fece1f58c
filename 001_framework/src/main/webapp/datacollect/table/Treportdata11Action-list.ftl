<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata11" n=6 title="报表数据11" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
