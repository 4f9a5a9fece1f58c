<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata6" n=13 title="报表数据6" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
