<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata13" n=3 title="报表数据13"/>
