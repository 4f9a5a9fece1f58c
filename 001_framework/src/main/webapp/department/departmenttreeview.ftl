<#include "dept-macros.ftl">
<@treePage title="部门树"/>
