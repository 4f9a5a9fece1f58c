<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata43" n=15 title="报表数据43" rows=false search=["numOrName", "sexual", "education", "position"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
