<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata48" n=6 title="报表数据48" rows=true search=["addDate", "jzdw", "jzxm"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
