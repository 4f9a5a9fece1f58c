<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata8" n=8 title="报表数据8" search=["addDate"]/>
