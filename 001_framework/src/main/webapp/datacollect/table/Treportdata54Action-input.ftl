<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata54" n=11 title="报表数据54"/>
