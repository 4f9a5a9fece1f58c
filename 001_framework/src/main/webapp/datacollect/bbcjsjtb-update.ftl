<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="修改填报数据">
<#if tbsm?has_content><p>填报说明: ${tbsm}</p></#if>
<form method="post" action="${base}/bbcj_sjtb!save.action">
<input type="hidden" name="id" value="${id!}"/><input type="hidden" name="updateflag" value="update"/>
<input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/><input type="hidden" name="shlxflag" value="${shlxflag!"1"}"/>
<@j.fields bbcjsjxList![]/>
<label><input type="radio" name="saveflag" value="0" checked/>暂存</label> <label><input type="radio" name="saveflag" value="1"/>提交</label>
<input type="submit" value="保存"/>
</form>
</@m.page>
