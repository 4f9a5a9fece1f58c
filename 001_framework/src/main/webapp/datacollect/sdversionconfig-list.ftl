<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_report">
<#macro node list>
<ul><#list list as r>
<li><input type="checkbox" name="checks" value="${r.id}"/> ${r.code!} ${r.reportName!} (${((r.reportType!"")=="2")?string("目录","采集表")}, 存储表:${r.saveTable!}, 有效:${r.isEffective!})
<a href="${a}!input.action?id=${r.id}&banbenId=${banbenId!}">修改</a>
<#if r.children?? && r.children?size gt 0><@node r.children/></#if></li>
</#list></ul>
</#macro>
<@m.page title="上报表管理">
<form method="get" action="${a}.action">版本 <select name="banbenId"><#list TVersionList![] as v><option value="${v.id}"<#if v.id==(banbenId!"")> selected</#if>>${v.versionName!}</option></#list></select> <input type="submit" value="查询"/></form>
<p><a href="${a}!input.action?banbenId=${banbenId!}">新增</a></p>
<form method="post" action="${a}!delete.action"><input type="hidden" name="banbenId" value="${banbenId!}"/>
<@node reportList![]/>
<input type="submit" value="删除选中"/></form>
</@m.page>
