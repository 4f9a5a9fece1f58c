<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdataext52_02" n=19 title="报表数据扩展52_02"/>
