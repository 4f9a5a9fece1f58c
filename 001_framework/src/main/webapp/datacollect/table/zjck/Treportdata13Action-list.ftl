<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata13" n=3 title="报表数据13" search=["addDate"]/>
