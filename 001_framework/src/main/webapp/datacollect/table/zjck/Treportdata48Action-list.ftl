<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata48" n=6 title="报表数据48" search=["addDate", "jzdw", "jzxm"]/>
