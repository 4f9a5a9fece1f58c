<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata21" n=37 title="报表数据21" rows=false search=["addDate", "numOrName"] ops=["deleteAll", "zjck", "initImportData"]/>
