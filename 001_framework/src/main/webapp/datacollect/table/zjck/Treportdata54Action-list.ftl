<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata54" n=11 title="报表数据54" search=["addDate", "majorCodeOrName", "classCodeOrName", "stuNumOrName", "sexual"]/>
