<#include "/datacollect/table/Treportdata63Action-input.ftl">
