<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata59" n=13 title="报表数据59" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
