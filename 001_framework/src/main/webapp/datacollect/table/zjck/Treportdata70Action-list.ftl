<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata70" n=9 title="报表数据70" search=["addDate", "proName", "proSort", "level"]/>
