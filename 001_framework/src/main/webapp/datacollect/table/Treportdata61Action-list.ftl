<#import "/datacollect/table/report.ftl" as r>
<@r.list act="treportdata61" n=9 title="报表数据61" rows=true search=["addDate"] ops=["deleteAll", "zjck", "checkAddOrCopy"]/>
