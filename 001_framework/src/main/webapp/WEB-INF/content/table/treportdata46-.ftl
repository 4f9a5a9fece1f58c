<#include "/datacollect/table/Treportdata46Action-input.ftl">
