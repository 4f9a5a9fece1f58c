<#import "/common/macros.ftl" as m>
<#assign a = "${base}/bbpz_cjbbpzb">
<#macro node list>
<ul><#list list as c>
<li>${c.sxh!} ${c.mc!} (${((c.sslx!"")=="2")?string("目录","采集表")}, 有效:${c.sfyx!}) <input type="checkbox" name="checks" value="${c.id}"/>
<a href="${a}!updInput.action?id=${c.id}">修改</a> <a href="${a}!inputTbsm.action?id=${c.id}&bbid=${repBbid!}">填报说明</a>
<#if (c.sslx!"")=="1"><a href="${base}/bbpz_btpzb.action?cjid=${c.id}">表头</a> <a href="${base}/bbpz_bpsjxb.action?sjid=${c.id}">数据项</a></#if>
<#if c.children?? && c.children?size gt 0><@node c.children/></#if></li>
</#list></ul>
</#macro>
<@m.page title="采集报表配置">
<form method="get" action="${a}.action">报表 <select name="bbid"><#list bbxxList![] as b><option value="${b.id}"<#if b.id==(repBbid!"")> selected</#if>>${b.bbmc!}</option></#list></select> <input type="submit" value="查询"/></form>
<#if repBbid?has_content><p><a href="${a}!input.action?bbid=${repBbid}">新增</a></p>
<form method="post" action="${a}!delete.action"><input type="hidden" name="bbid" value="${repBbid}"/>
<@node cjbbpzbList![]/>
<input type="submit" value="删除选中"/></form></#if>
</@m.page>
