<#include "user-macros.ftl">
<@password title="修改密码"/>
