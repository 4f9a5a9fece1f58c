<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdataext52_01" n=19 title="报表数据扩展52_01" rows=false search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById", "countSum", "checkAddOrCopy"]/>
