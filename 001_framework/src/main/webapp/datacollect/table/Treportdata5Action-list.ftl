<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata5" n=16 title="报表数据5" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
