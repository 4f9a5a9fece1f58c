<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata32" n=10 title="报表数据32" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
