<#include "/datacollect/table/Treportdata40Action-input.ftl">
