<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata13" n=3 title="报表数据13" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
