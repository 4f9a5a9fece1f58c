<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata16" n=8 title="报表数据16" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
