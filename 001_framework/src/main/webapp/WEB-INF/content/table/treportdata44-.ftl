<#include "/datacollect/table/Treportdata44Action-input.ftl">
