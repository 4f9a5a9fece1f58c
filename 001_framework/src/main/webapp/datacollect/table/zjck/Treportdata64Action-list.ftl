<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata64" n=2 title="报表数据64" search=["addDate"]/>
