<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="新增报表数据">
<#if tbsm?has_content><p>填报说明: ${tbsm}</p></#if>
<form method="post" action="${base}/cjjg_cx!save.action">
<input type="hidden" name="rwId" value="${rwId!}"/><input type="hidden" name="bbId" value="${bbId!}"/>
<@j.fields bbcjsjxList![] "listJgb[0]."/>
<input type="submit" value="保存"/>
</form>
</@m.page>
