<#import "/common/macros.ftl" as m>
<@m.page title="复制报表配置">
<form method="post" action="${base}/bbpz_bbxx!saveCopy.action">
<input type="hidden" name="mbbbid" value="${id!}"/>
<p>复制到: ${bbmc!}</p>
<p>从 <select name="ybbid"><#list bbxxList![] as b><option value="${b.id}">${b.bbmc!}</option></#list></select> 复制</p>
<input type="submit" value="复制"/>
</form>
</@m.page>
