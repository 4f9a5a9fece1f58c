<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata27" n=20 title="报表数据27" rows=false search=["numOrName", "sexual", "education", "position", "certificate"] ops=["deleteAll", "zjck", "initImportData"]/>
