<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata41" n=18 title="报表数据41" search=["numOrName", "sexual", "education", "position"]/>
