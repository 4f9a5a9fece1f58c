<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata47" n=5 title="报表数据47" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
