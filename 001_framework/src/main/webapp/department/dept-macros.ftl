<#-- 部门页面(/department.action 与 /security/department.action)共用: url 为当前Action地址 -->
<#import "/common/macros.ftl" as m>
<#assign url = base + request.requestURI?keep_before("!")?keep_before(".action")>
<#macro tree list>
<ul><#list list as d><li>${d.bmmc!} (${d.bmdm!}) <a href="${url}!show.action?id=${d.id}">查看</a> <a href="${url}!input.action?id=${d.id}">修改</a> <a href="${url}!delete.action?checks=${d.id}">删除</a>
<#if d.children?size gt 0><@tree d.children/></#if></li></#list></ul>
</#macro>
<#macro treePage title>
<@m.page title=title>
<p><a href="${url}!input.action">新增</a> <a href="${url}!inputTree.action">部门树(JSON)</a> <a href="${url}!bmcx.action">部门查询</a></p>
<@tree menus![]/>
</@m.page>
</#macro>
<#macro input>
<@m.page title="部门录入">
<@m.form action="${url}!save.action" fields={"部门名称":"bmmc","部门代码":"bmdm","网址":"url","上级部门ID":"parent.id"}/>
<form action="${url}!checkCode.action">网址 <input name="url"/> <input type="submit" value="检查网址"/></form>
</@m.page>
</#macro>
