<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata70" n=9 title="报表数据70" rows=true search=["addDate", "proName", "proSort", "level"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
