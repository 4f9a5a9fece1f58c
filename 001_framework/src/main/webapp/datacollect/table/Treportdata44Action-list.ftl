<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata44" n=23 title="报表数据44" rows=false search=["numOrName", "sexual", "education", "position"] ops=["deleteAll", "zjck", "initImportData", "checkAddOrCopy"]/>
