<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata50" n=11 title="报表数据50" search=["majorCodeOrName", "classCodeOrName", "stuNumOrName", "sexual"]/>
