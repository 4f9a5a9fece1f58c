<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata14" n=21 title="报表数据14" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
