<#include "/datacollect/table/Treportdata55Action-input.ftl">
