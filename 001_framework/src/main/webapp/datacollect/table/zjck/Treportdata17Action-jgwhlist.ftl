<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata17" n=19 title="报表数据17" search=["addDate"]/>
