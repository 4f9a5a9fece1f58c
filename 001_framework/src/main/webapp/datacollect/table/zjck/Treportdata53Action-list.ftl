<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata53" n=7 title="报表数据53" search=["addDate", "corName", "proName", "level"]/>
