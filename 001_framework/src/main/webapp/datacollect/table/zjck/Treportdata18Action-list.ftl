<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata18" n=15 title="报表数据18" search=["addDate"]/>
