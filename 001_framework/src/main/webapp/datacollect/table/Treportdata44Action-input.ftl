<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata44" n=23 title="报表数据44"/>
