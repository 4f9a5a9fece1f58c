<#include "/datacollect/table/Treportdataext52_02Action-input.ftl">
