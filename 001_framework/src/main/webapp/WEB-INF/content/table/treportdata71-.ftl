<#include "/datacollect/table/Treportdata71Action-input.ftl">
