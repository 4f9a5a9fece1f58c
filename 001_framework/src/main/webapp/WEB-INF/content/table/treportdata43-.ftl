<#include "/datacollect/table/Treportdata43Action-input.ftl">
