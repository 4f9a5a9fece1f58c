<#include "/datacollect/table/Treportdata41Action-input.ftl">
