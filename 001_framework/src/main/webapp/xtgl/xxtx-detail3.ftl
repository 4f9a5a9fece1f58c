<#include "/xtgl/xxtx-detail.ftl">
