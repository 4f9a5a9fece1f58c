<#include "/department/departmenttreeview1.ftl">
