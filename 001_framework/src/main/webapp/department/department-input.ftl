<#include "dept-macros.ftl">
<@input/>
