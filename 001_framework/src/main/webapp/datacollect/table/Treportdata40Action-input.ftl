<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata40" n=17 title="报表数据40"/>
