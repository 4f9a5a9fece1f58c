<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata56" n=13 title="报表数据56" search=["addDate"]/>
