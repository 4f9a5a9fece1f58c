<#include "/datacollect/table/Treportdata48Action-input.ftl">
