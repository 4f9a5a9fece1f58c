<#import "/common/macros.ftl" as m>
<#assign a = "${base}/school_treportsjck">
<@m.page title="学校报表数据查看">
<form method="get" action="${a}.action">任务 <select name="rwid"><#list rwList![] as t><option value="${t.id}"<#if t.id==(rwid!"")> selected</#if>>${t.taskName!}</option></#list></select>
 学校 <input name="schoolName" value="${schoolName!}"/> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>学校</th><th>代码</th><th>地区</th><th>操作</th></tr>
<#list (page.result)![] as s><tr><td>${s.schoolName!}</td><td>${s.schoolCode!}</td><td>${s.province!}${s.city!}${s.county!}</td>
<td><a href="${a}!show.action?rwid=${rwid!}">查看报表</a> <a href="javascript:;" onclick="fetch('${a}!dataUpload.action?rwid=${rwid!}').then(function(r){return r.text()}).then(function(p){location='${a}!downLoad.action?downPath='+encodeURIComponent(p)})">导出数据</a>
 <a href="${base}/tkpi_lmxs.action?rwid=${rwid!}&schoolId=${s.id}">指标展示</a> <a href="${base}/tkpi_case!findBxdwList.action?rwid=${rwid!}">指标案例</a></td></tr></#list></table>
<@m.pager action="${a}.action?rwid=${rwid!}"/>
</@m.page>
