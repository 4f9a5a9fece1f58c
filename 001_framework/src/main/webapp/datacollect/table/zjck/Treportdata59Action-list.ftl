<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata59" n=13 title="报表数据59" search=["addDate"]/>
