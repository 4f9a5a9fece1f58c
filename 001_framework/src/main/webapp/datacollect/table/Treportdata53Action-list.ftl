<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata53" n=7 title="报表数据53" rows=true search=["addDate", "corName", "proName", "level"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
