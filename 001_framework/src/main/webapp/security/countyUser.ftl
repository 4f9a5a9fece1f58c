<#include "user-macros.ftl">
<@list title="县级用户管理"/>
