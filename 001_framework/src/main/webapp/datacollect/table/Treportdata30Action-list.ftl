<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata30" n=26 title="报表数据30" rows=false search=["majorCodeOrName", "numOrName", "sexual", "education", "position", "winningLevel"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
