<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata60" n=14 title="报表数据60" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
