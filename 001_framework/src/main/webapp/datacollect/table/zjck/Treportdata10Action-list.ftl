<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata10" n=5 title="报表数据10" search=["addDate"]/>
