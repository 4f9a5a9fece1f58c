<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata56" n=13 title="报表数据56" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
