<#include "/security/user-macros.ftl">
<@form title="用户信息" roles=allRoleList/>
