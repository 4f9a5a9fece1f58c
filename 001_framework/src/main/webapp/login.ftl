<#-- HomeAction.logout shows the login page at this path; IndexAction at the convention path. -->
<#include "/WEB-INF/content/login.ftl">
