<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata55" n=15 title="报表数据55" search=["addDate", "stCodeOrName", "stType"]/>
