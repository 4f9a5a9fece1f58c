<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="新增填报数据">
<#if tbsm?has_content><p>填报说明: ${tbsm}</p></#if>
<form method="post" action="${base}/bbcj_sjtb!addSave.action">
<input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/><input type="hidden" name="shlxflag" value="${shlxflag!"1"}"/>
<@j.fields bbcjsjxList![] "listJgb[0]."/>
<label><input type="radio" name="saveflag" value="0" checked/>暂存</label> <label><input type="radio" name="saveflag" value="1"/>提交</label>
<input type="submit" value="保存"/>
</form>
</@m.page>
