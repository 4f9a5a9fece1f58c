<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata5" n=17 title="报表数据5" search=["addDate"]/>
