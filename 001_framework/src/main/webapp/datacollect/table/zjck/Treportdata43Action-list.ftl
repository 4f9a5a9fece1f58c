<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata43" n=15 title="报表数据43" search=["numOrName", "sexual", "education", "position"]/>
