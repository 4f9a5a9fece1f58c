<#include "/datacollect/table/Treportdata52Action-input.ftl">
