<#include "/datacollect/table/Treportdata70Action-input.ftl">
