<#include "/datacollect/table/Treportdata53Action-input.ftl">
