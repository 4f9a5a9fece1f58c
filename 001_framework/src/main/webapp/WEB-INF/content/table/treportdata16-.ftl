<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata16" n=8 title="报表数据16"/>
