<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata39" n=7 title="报表数据39" rows=false search=["fileName", "bgqk"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
