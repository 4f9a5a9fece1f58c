<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata66" n=16 title="报表数据66" rows=false search=["majorCodeOrName", "numOrName", "sexual", "education"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
