<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata52" n=5 title="报表数据52" rows=true search=["addDate", "proName", "level"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
