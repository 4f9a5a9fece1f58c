<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata24" n=33 title="报表数据24"/>
