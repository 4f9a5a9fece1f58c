<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata63" n=4 title="报表数据63" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
