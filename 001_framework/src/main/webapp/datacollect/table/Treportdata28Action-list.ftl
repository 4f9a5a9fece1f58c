<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata28" n=16 title="报表数据28" rows=false search=["numOrName", "majorCodeOrName", "courseType"] ops=["deleteAll", "zjck", "initImportData"]/>
