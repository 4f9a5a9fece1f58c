<#include "user-macros.ftl">
<@password title="重置密码"/>
