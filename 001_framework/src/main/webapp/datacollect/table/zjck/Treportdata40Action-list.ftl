<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata40" n=17 title="报表数据40" search=["numOrName", "sexual", "education", "position"]/>
