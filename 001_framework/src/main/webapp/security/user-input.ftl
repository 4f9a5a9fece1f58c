<#include "user-macros.ftl">
<@form title="用户录入" roles=allRoleList/>
