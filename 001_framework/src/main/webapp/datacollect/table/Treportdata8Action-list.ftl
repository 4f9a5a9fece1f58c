<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata8" n=8 title="报表数据8" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
