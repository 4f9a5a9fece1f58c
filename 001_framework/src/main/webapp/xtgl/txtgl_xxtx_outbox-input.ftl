<#include "/xtgl/outbox.ftl">
