<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata67" n=5 title="报表数据67" search=["addDate"]/>
