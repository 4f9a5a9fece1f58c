<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdataext52_01" n=19 title="报表数据扩展52_01" search=["addDate"]/>
