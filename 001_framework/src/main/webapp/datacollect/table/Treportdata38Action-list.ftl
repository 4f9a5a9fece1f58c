<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata38" n=19 title="报表数据38" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
