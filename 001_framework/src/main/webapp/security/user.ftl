<#include "user-macros.ftl">
<@list title="用户管理"/>
