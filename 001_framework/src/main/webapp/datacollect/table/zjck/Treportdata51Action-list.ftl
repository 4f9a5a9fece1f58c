<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata51" n=7 title="报表数据51" search=["addDate", "proName", "proSort", "level"]/>
