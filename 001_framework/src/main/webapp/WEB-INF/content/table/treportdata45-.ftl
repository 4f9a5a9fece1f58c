<#include "/datacollect/table/Treportdata45Action-input.ftl">
