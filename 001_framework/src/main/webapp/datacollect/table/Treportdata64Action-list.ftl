<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata64" n=2 title="报表数据64" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
