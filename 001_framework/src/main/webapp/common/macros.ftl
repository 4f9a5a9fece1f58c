<#-- 公共宏: 页面框架(含提示信息)、数据表格、分页、表单. 用法: <#import "/common/macros.ftl" as m> -->

<#-- 取值: 按 a.b.c 路径从对象(或页面数据)取值; 行为序列时路径为下标 -->
<#function val obj path>
  <#local cur = obj>
  <#list path?string?split(".") as p>
    <#if !cur?has_content><#return ""></#if>
    <#if cur?is_sequence && p?matches("\\d+")><#local cur = cur[p?number]!><#else><#local cur = cur[p]!></#if>
  </#list>
  <#if !cur?has_content><#return ""></#if>
  <#if cur?is_date><#return cur?string("yyyy-MM-dd HH:mm:ss")></#if>
  <#if cur?is_boolean><#return cur?string("true","false")></#if>
  <#if cur?is_number><#return cur?c></#if>
  <#if cur?is_hash && !cur?is_string><#return ""></#if>
  <#return cur?string>
</#function>

<#-- 表单字段的值: 先取实体(model)的属性, 没有时取Action的属性 -->
<#function fv name>
  <#if model?? && model[name?split(".")[0]]??><#return val(model, name)></#if>
  <#return val(.vars, name)>
</#function>

<#macro page title>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h2>${title}</h2>
<#local s = request.getSession(false)!>
<#if Request.promptInfo??><p class="prompt">${Request.promptInfo}</p><#elseif s?has_content && s.getAttribute("promptInfo")??><p class="prompt">${s.getAttribute("promptInfo")}</p>${s.removeAttribute("promptInfo")!}</#if>
<#if Request.errorInfo??><p class="error">${Request.errorInfo}</p></#if>
<#if actionErrors?? && actionErrors?size gt 0><p class="error"><#list actionErrors as e>${e} </#list></p></#if>
<#nested>
</body></html>
</#macro>

<#-- 数据表格: cols 为 {"列名":"属性路径或下标"}; edit/del 为操作链接前缀, 后接行id; delArgs 为删除链接另带的 {"参数名":"行的属性路径"} -->
<#macro table rows cols idPath="id" edit="" del="" delArgs={}>
<table border="1">
<tr><th></th><#list cols?keys as k><th>${k}</th></#list><#if edit != "" || del != ""><th>操作</th></#if></tr>
<#list rows![] as row>
<#assign rid = val(row, idPath)>
<tr><td><input type="checkbox" name="checks" value="${rid}"/></td>
<#list cols?keys as k><td>${val(row, cols[k])}</td></#list>
<#if edit != "" || del != ""><td><#if edit != ""><a href="${edit}${rid}">修改</a></#if> <#if del != ""><a href="${del}${rid}<#list delArgs?keys as a>&${a}=${val(row, delArgs[a])}</#list>">删除</a></#if></td></#if>
</tr>
</#list>
</table>
</#macro>

<#-- 分页: action 为列表地址(可带参数) -->
<#macro pager action>
<#local pg = .data_model.page!>
<#if pg?has_content && pg.totalCount?? && pg.totalCount gte 0>
<#local sep = action?contains("?")?string("&", "?")>
<p>共${pg.totalCount}条, 第${pg.pageNo}/${pg.totalPages}页
<#if pg.hasPre><a href="${action}${sep}page.pageNo=${pg.prePage}">上一页</a></#if>
<#if pg.hasNext><a href="${action}${sep}page.pageNo=${pg.nextPage}">下一页</a></#if></p>
</#if>
</#macro>

<#-- 表单: fields 为 {"标签":"参数名"}, 值取自页面数据(实体在值栈顶); hidden 为隐藏参数名序列(新增时不带空id) -->
<#macro form action fields hidden=["id"] submit="保存">
<form method="post" action="${action}">
<#list hidden as h><#if h != "id" || fv(h) != ""><input type="hidden" name="${h}" value="${fv(h)}"/></#if></#list>
<table>
<#list fields?keys as k><tr><td>${k}</td><td><input type="text" name="${fields[k]}" value="${fv(fields[k])}"/></td></tr></#list>
</table>
<#nested>
<input type="submit" value="${submit}"/>
</form>
</#macro>
