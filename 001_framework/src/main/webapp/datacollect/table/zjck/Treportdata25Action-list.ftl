<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata25" n=16 title="报表数据25" search=["depName", "numOrName", "sexual", "education", "position", "certificate"]/>
