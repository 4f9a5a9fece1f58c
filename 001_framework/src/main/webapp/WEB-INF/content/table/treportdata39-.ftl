<#include "/datacollect/table/Treportdata39Action-input.ftl">
