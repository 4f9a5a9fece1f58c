<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata67" n=5 title="报表数据67" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
