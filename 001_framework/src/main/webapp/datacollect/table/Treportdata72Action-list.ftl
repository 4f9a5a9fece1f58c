<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata72" n=28 title="报表数据72" rows=false search=["codeOrName", "deptName", "classCodeOrName", "majorCodeOrName"] ops=["deleteAll", "zjck", "initImportData"]/>
