<#include "cityUser-input.ftl">
