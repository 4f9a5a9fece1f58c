<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata69" n=5 title="报表数据69" search=["addDate"]/>
