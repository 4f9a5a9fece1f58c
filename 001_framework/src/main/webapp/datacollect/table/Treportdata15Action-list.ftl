<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata15" n=16 title="报表数据15" rows=true search=["addDate"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
