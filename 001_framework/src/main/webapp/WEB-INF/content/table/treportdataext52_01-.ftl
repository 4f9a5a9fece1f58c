<#include "/datacollect/table/Treportdataext52_01Action-input.ftl">
