<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata29" n=25 title="报表数据29" rows=false search=["majorCode", "majorName"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
