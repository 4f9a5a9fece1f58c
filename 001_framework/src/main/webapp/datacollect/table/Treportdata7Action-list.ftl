<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata7" n=15 title="报表数据7" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
