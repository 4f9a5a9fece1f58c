<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata1" n=19 title="报表数据1" search=["addDate"]/>
