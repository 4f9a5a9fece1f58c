<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata35" n=17 title="报表数据35" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
