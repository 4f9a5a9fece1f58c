<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata71" n=5 title="报表数据71" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
