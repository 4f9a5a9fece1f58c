<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata50" n=11 title="报表数据50" rows=false search=["majorCodeOrName", "classCodeOrName", "stuNumOrName", "sexual"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
