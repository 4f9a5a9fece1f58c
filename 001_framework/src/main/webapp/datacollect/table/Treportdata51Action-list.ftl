<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata51" n=7 title="报表数据51" rows=true search=["addDate", "proName", "proSort", "level"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
