<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata46" n=6 title="报表数据46" rows=false search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
