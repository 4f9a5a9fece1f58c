<#include "/department/department-input.ftl">
