<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata20" n=18 title="报表数据20" rows=false search=["numOrName", "majorCodeOrName", "courseType", "inClassTeaching", "parallelClass"] ops=["deleteAll", "zjck", "initImportData"]/>
