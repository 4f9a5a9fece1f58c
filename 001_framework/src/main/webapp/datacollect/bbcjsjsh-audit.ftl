<#import "/common/macros.ftl" as m>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<@m.page title="审核">
<form method="post" action="${act}!${(act == "bbcj_sjsh" && (auditFlag!"") == "gzz")?string("zzauditSave", "auditSave")}.action">
<input type="hidden" name="ids" value="${ids!}"/>
<#list checks![] as c><input type="hidden" name="checks" value="${c}"/></#list>
<input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/>
<input type="hidden" name="jrbs" value="${jrbs!}"/>
<#if (auditFlag!"") == "gzz"><#assign pass = "4", fail = "5"><#else><#assign pass = "2", fail = "3"></#if>
<p>审核结果: <label><input type="radio" name="status" value="${pass}" checked/>通过</label> <label><input type="radio" name="status" value="${fail}"/>不通过</label></p>
<p>审核意见: <textarea name="remark"></textarea></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
