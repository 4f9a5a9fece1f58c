<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata2" n=17 title="报表数据2" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
