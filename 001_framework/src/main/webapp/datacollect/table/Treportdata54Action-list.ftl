<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata54" n=11 title="报表数据54" rows=true search=["addDate", "majorCodeOrName", "classCodeOrName", "stuNumOrName", "sexual"] ops=["deleteAll", "zjck", "initImportData", "orderById", "checkAddOrCopy"]/>
