<#include "/datacollect/table/Treportdata38Action-input.ftl">
