<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata27" n=20 title="报表数据27" search=["depName", "numOrName", "sexual", "education", "position", "certificate"]/>
