<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata48" n=6 title="报表数据48"/>
