<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata15" n=16 title="报表数据15" search=["addDate"]/>
