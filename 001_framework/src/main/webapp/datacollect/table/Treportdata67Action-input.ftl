<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata67" n=5 title="报表数据67"/>
