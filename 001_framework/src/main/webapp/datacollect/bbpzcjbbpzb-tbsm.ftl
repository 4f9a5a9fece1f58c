<#import "/common/macros.ftl" as m>
<@m.page title="填报说明: ${mc!}">
<form method="post" action="${base}/bbpz_cjbbpzb!saveTbsm.action">
<input type="hidden" name="id" value="${id!}"/><input type="hidden" name="bbid" value="${(TBbpzBbxx.id)!}"/>
<textarea name="tbsm" rows="8" cols="60">${tbsm!}</textarea><br/>
<input type="submit" value="提交"/>
</form>
</@m.page>
