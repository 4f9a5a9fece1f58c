<#import "/datacollect/table/report.ftl" as r>
<@r.zjck act="treportdata72" n=28 title="报表数据72" search=["codeOrName", "deptName", "classCodeOrName", "majorCodeOrName"]/>
