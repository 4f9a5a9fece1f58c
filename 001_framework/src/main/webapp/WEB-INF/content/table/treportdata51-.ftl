<#include "/datacollect/table/Treportdata51Action-input.ftl">
