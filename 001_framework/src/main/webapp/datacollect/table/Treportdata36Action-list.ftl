<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata36" n=31 title="报表数据36" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
