<#include "/datacollect/table/Treportdata64Action-input.ftl">
