<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata22" n=24 title="报表数据22" rows=false search=["numOrName", "sexual", "education", "position", "famous", "core", "capability", "professional"] ops=["deleteAll", "zjck", "initImportData"]/>
