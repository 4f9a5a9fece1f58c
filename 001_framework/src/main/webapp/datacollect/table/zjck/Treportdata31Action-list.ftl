<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata31" n=27 title="报表数据31" search=["majorCodeOrName", "courseCodeOrName", "courseType", "courseNature"]/>
