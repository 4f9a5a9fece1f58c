<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata19" n=34 title="报表数据19"/>
