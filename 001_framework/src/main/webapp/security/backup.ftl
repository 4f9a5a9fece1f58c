<#import "/common/macros.ftl" as m>
<@m.page title="数据备份与系统更新">
<form method="post" action="${base}/security/backup!backup.action"><input type="submit" value="备份数据库"/></form>
<form method="post" action="${base}/security/system_update!update.action"><input type="submit" value="启动系统更新"/></form>
</@m.page>
