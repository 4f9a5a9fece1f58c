<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata41" n=18 title="报表数据41" rows=false search=["numOrName", "sexual", "education", "position"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
