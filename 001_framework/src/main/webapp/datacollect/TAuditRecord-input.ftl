<#import "/common/macros.ftl" as m>
<@m.page title="审核记录">
<@m.form action="${base}/audit_record!save.action" fields={"数据ID":"dataId","表名":"tableName","审核人ID":"auditUser.id","审核时间":"auditDate","审核标志":"chkflag","状态":"status","意见":"remark"}/>
</@m.page>
