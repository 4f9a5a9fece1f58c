<#-- 部门用户树(cdjson): 用户显示为 姓名 <登录名> -->
<#macro tree nodes><ul><#list nodes as n><li>${n.name}<#if !n.id?starts_with("dept--")> &lt;${n.id}&gt;</#if><#if n.children??><@tree n.children/></#if></li></#list></ul></#macro>
