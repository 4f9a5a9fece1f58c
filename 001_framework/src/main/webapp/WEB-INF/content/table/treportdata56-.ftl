<#include "/datacollect/table/Treportdata56Action-input.ftl">
