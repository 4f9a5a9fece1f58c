<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata44" n=23 title="报表数据44" search=["numOrName", "sexual", "education", "position"]/>
