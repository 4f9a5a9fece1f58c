<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata19" n=34 title="报表数据19" search=["depName", "numOrName", "sexual", "education", "position", "famous", "core", "capability", "certificate", "professional"]/>
