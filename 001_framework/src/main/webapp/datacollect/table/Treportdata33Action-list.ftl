<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata33" n=16 title="报表数据33" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
