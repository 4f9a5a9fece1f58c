<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata63" n=4 title="报表数据63" search=["addDate"]/>
