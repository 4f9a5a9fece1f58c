<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata31" n=27 title="报表数据31" rows=false search=["majorCodeOrName", "courseCodeOrName", "courseType", "courseNature"] ops=["deleteAll", "zjck", "initImportData", "orderById"]/>
