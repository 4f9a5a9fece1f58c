<#import "/common/macros.ftl" as m>
<@m.page title="审核意见">
<@m.table rows=listShrz![] cols={"审核人":"auditUser.name","审核日期":"auditDate","审核结果":"status","审核意见":"remark"}/>
</@m.page>
