<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata34" n=16 title="报表数据34" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
