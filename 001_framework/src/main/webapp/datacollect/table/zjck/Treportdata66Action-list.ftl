<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata66" n=16 title="报表数据66" search=["majorCodeOrName", "numOrName", "sexual", "education"]/>
