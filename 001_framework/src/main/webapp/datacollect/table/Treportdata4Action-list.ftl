<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata4" n=12 title="报表数据4" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
