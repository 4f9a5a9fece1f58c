<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata55" n=15 title="报表数据55" rows=true search=["addDate", "stCodeOrName", "stType"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
