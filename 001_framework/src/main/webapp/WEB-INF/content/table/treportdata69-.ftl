<#include "/datacollect/table/Treportdata69Action-input.ftl">
