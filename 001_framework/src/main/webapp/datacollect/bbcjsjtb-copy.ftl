<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="复制往期数据">
<form method="get" action="${base}/bbcj_sjtb!copyFind.action"><input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/><input type="hidden" name="bbdm" value="${bbdm!}"/>
报表模板 <select name="mbbbid"><#list bbxxList![] as b><option value="${b.id}"<#if b.id==(mbbbid!"")> selected</#if>>${b.bbmc!}</option></#list></select> 任务名称 <input name="rwmc" value="${rwmc!}"/> <input type="submit" value="查询"/></form>
<@j.grid rows=page.result head=btxxList![]; rid></@j.grid>
</@m.page>
