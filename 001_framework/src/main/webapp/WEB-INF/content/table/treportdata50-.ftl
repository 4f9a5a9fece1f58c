<#include "/datacollect/table/Treportdata50Action-input.ftl">
