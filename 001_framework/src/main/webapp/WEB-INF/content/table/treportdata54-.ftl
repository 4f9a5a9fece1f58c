<#include "/datacollect/table/Treportdata54Action-input.ftl">
