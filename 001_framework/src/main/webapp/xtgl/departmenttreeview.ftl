<#include "/department/departmenttreeview.ftl">
