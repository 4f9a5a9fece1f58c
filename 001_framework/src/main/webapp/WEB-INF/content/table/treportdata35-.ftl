<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata35" n=17 title="报表数据35"/>
