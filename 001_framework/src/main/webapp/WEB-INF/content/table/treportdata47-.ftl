<#include "/datacollect/table/Treportdata47Action-input.ftl">
