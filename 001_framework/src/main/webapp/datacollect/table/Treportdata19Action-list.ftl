<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata19" n=34 title="报表数据19" rows=false search=["numOrName", "sexual", "education", "position", "famous", "core", "capability", "certificate", "professional"] ops=["deleteAll", "zjck", "initImportData"]/>
