<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata45" n=17 title="报表数据45" search=["addDate"]/>
