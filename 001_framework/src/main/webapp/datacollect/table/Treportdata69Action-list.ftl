<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata69" n=5 title="报表数据69" rows=false search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
