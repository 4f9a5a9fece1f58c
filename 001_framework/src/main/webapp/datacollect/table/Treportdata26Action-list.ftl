<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata26" n=16 title="报表数据26" rows=false search=["numOrName", "majorCodeOrName", "courseType"] ops=["deleteAll", "zjck", "initImportData"]/>
