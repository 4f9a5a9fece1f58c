<#include "/datacollect/tkpixspz-input.ftl">
