<#include "user-macros.ftl">
<@form title="用户修改" roles=allRoleList/>
