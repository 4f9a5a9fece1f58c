<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata60" n=14 title="报表数据60" search=["addDate"]/>
