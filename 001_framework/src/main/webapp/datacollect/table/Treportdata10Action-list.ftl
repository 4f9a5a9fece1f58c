<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata10" n=5 title="报表数据10" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
