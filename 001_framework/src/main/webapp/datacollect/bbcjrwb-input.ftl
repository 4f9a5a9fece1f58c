<#import "/common/macros.ftl" as m>
<@m.page title="采集任务">
<form method="post" action="${base}/bbcj_rwb!save.action">
<input type="hidden" name="id" value="${id!}"/>
<p>任务名称 <input name="rwmc" value="${rwmc!}"/> 学年度 <input name="xnd" value="${xnd!}"/> 期数 <input name="qs" value="${qs!}"/></p>
<p>开始时间 <input name="begtime" value="${begtime!}"/> 结束时间 <input name="endtime" value="${endtime!}"/></p>
<#if (updateFlag!"true")=="true"><p>报表模板 <select name="TBbpzBbxx.id"><#list bbxxList![] as b><option value="${b.id}"<#if b.id==((TBbpzBbxx.id)!"")> selected</#if>>${b.bbmc!}</option></#list></select></p></#if>
<p>备注 <input name="remark" value="${remark!}"/></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
