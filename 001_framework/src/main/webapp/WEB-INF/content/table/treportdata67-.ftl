<#include "/datacollect/table/Treportdata67Action-input.ftl">
