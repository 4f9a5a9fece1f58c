<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata45" n=17 title="报表数据45" rows=false search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
