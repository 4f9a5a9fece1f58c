<#-- 报表数据表(treportdataN)页面的公共宏. 用法: <#import "/datacollect/table/report.ftl" as r> -->
<#import "/common/macros.ftl" as m>
<#assign labels = {"deleteAll":"全部删除", "zjck":"直接查看", "initImportData":"导入", "orderById":"生成序号", "countSum":"汇总", "checkAddOrCopy":"检查是否已采集"}>

<#-- 入口参数 -->
<#function query>
  <#return "bbid=" + m.val(.vars, "bbid") + "&rwid=" + m.val(.vars, "rwid") + "&jrbs=" + m.val(.vars, "jrbs") + "&JGWH=" + m.val(.vars, "JGWH")>
</#function>

<#macro hidden names=["bbid","rwid","jrbs","JGWH"]><#list names as h><input type="hidden" name="${h}" value="${m.val(.vars, h)}"/></#list></#macro>

<#macro searchForm act method names>
<form method="get" action="${act}${method}.action"><@hidden/>
<#list names as s>${s}: <input type="text" name="${s}" value="${m.val(.vars, s)}"/> </#list><input type="submit" value="查询"/>
</form>
</#macro>

<#-- 数据表格: rows为true时每行为List(0 id, 1 状态, 2.. 数值), 否则为实体 -->
<#macro grid act n rows check=true>
<table border="1">
<tr><#if check><th></th></#if><th>状态</th><#list 1..n as i><th>数值${i}</th></#list><#if check><th>操作</th></#if></tr>
<#list page.result![] as row>
<#local rid = m.val(row, rows?then("0", "id"))>
<tr><#if check><td><input type="checkbox" name="checks" value="${rid}"/></td></#if><td>${m.val(row, rows?then("1", "status"))}</td>
<#list 1..n as i><td>${m.val(row, rows?then((i + 1)?c, "value" + i))}</td></#list>
<#if check><td><a href="${act}!input.action?${query()}&id=${rid}">修改</a> <a href="${act}!seeInfo.action?id=${rid}">审核意见</a></td></#if></tr>
</#list>
</table>
</#macro>

<#-- 列表页: ops 为本动作另有的方法 -->
<#macro list act n title rows=false search=[] ops=[]>
<@m.page title=title>
<@searchForm act=act method="" names=search + ["auditType"]/>
<p><a href="${act}!input.action?${query()}">新增</a><#list ops as o> | <a href="${act}!${o}.action?${query()}&tableName=${act}">${labels[o]}</a></#list></p>
<form method="post" action="${act}!delete.action" onsubmit="this.ids.value=Array.from(this.querySelectorAll('[name=checks]:checked'),function(c){return c.value}).join(',')">
<@hidden/><input type="hidden" name="ids"/>
<@grid act=act n=n rows=rows/>
<input type="submit" value="删除"/> <input type="submit" formaction="${act}!commit.action" value="提交"/>
<input type="submit" formaction="${act}!audit.action" value="审核"/> <input type="submit" formaction="${act}!back.action" value="退回处理"/>
</form>
<@m.pager action="${act}.action?${query()}"/>
</@m.page>
</#macro>

<#-- 填报页: 数值1..n -->
<#macro input act n title>
<@m.page title=title>
<form method="post" action="${act}!save.action">
<@hidden/><input type="hidden" name="id" value="${m.val(.vars, "id")}"/>
<#if !m.val(.vars, "id")?has_content><input type="hidden" name="taskId.id" value="${m.val(.vars, "rwid")}"/><input type="hidden" name="reportId.id" value="${m.val(.vars, "bbid")}"/></#if>
<table><#list 1..n as i><tr><td>数值${i}</td><td><input type="text" name="value${i}" value="${m.val(model!{}, "value" + i)}"/></td></tr></#list></table>
<button type="submit" name="btname" value="1">保存</button> <button type="submit" name="btname" value="2">提交</button>
</form>
<p><a href="${act}.action?${query()}">返回</a></p>
</@m.page>
</#macro>

<#-- 直接查看: 学校检测通过的数据, hzList 为汇总数 -->
<#macro zjck act n title search=[]>
<@m.page title=title + "(直接查看)">
<@searchForm act=act method="!zjck" names=search/>
<#if hzList?? && hzList?size gt 0><p>汇总: <#list hzList as h>${h!}<#sep>, </#list></p></#if>
<@grid act=act n=n rows=true check=false/>
<@m.pager action="${act}!zjck.action?${query()}"/>
</@m.page>
</#macro>
