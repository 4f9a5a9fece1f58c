<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata22" n=24 title="报表数据22" search=["depName", "numOrName", "sexual", "education", "position", "famous", "core", "capability", "professional"]/>
