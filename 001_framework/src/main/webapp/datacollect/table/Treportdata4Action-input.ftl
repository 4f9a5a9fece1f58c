<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata4" n=15 title="报表数据4"/>
