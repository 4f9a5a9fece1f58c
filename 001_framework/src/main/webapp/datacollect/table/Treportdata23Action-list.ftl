<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata23" n=18 title="报表数据23" rows=false search=["addDate", "numOrName", "majorCodeOrName", "courseType", "inClassTeaching", "parallelClass"] ops=["deleteAll", "zjck", "initImportData"]/>
