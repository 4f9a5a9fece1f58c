<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata37" n=21 title="报表数据37" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
