<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata24" n=33 title="报表数据24" rows=false search=["addDate", "numOrName"] ops=["deleteAll", "zjck", "initImportData"]/>
