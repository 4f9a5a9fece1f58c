<#import "/common/macros.ftl" as m>
<@m.page title="修改采集报表">
<form method="post" action="${base}/bbpz_cjbbpzb!modify.action">
<input type="hidden" name="id" value="${id!}"/><input type="hidden" name="oldSfyx" value="${sfyx!}"/><input type="hidden" name="newSfyx" value="${sfyx!}"/>
<#if (parentid.id)??><p>上级 <select name="parentid.id"><#list cjbbpzbList![] as c><option value="${c.id}"<#if parentid.id==c.id> selected</#if>>${c.mc!}</option></#list></select></p></#if>
<p>名称 <input name="mc" value="${mc!}"/></p>
<#if useFlag=="true"><p>类型 ${sslx!} (已被任务使用)</p><input type="hidden" name="sslx" value="${sslx!}"/><#else>
<p>类型 <select name="sslx"><option value="1"<#if (sslx!"")=="1"> selected</#if>>采集表</option><option value="2"<#if (sslx!"")=="2"> selected</#if>>目录</option></select></p></#if>
<p>是否有效 <select name="sfyx" onchange="this.form.newSfyx.value=this.value"><option value="1"<#if (sfyx!"")=="1"> selected</#if>>是</option><option value="0"<#if (sfyx!"")=="0"> selected</#if>>否</option></select></p>
<p>顺序号 <input name="sxh" value="${sxh!}"/> 报表代码 <input name="bbdm" value="${bbdm!}"/></p>
<p>备注 <input name="bz" value="${bz!}"/></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
