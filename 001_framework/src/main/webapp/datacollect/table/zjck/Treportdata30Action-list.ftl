<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata30" n=26 title="报表数据30" search=["majorCodeOrName", "numOrName", "sexual", "education", "position", "winningLevel"]/>
