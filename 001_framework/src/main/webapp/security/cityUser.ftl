<#include "user-macros.ftl">
<@list title="市级用户管理"/>
