<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata40" n=17 title="报表数据40" rows=false search=["numOrName", "sexual", "education", "position"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
