<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata52" n=5 title="报表数据52" search=["addDate", "proName", "level"]/>
