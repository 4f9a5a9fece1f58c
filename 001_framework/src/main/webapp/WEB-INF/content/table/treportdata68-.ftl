<#include "/datacollect/table/Treportdata68Action-input.ftl">
