<#include "user-macros.ftl">
<@list title="校级用户管理">可用 <select name="enabled"><option value="true">是</option><option value="false"<#if (enabled!"") == "false"> selected</#if>>否</option></select></@list>
<p><a href="${url}!initImportData.action">导入用户</a> <a href="${url}!dataUpload.action">导出用户</a> <a href="${url}!authorityCheck.action">权限查询</a></p>
<form action="${url}!modifyAccountUsableStateByIds.action">用户id(逗号分隔) <input name="ids"/> <input type="submit" value="启用/停用"/></form>
