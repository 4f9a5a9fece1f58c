<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata39" n=7 title="报表数据39" search=["fileName", "bgqk"]/>
