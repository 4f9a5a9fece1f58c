<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata68" n=5 title="报表数据68" rows=false search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
