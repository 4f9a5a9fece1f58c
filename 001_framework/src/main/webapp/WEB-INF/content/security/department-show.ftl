<#include "/WEB-INF/content/department-show.ftl">
