<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata68" n=5 title="报表数据68" search=["addDate"]/>
