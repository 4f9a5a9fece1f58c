<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata25" n=16 title="报表数据25" rows=false search=["numOrName", "sexual", "education", "position", "certificate"] ops=["deleteAll", "zjck", "initImportData"]/>
