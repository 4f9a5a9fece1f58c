<#import "/common/macros.ftl" as m>
<@m.page title="版本录入">
<@m.form action="${base}/t_version!save.action" fields={"版本名称":"versionName","是否有效(1是0否)":"isValid","备注":"remark"}/>
</@m.page>
