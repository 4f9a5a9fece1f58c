<#include "/datacollect/table/Treportdata37Action-input.ftl">
