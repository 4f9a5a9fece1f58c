<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="批量修改">
<form method="post" action="${base}/bbcj_sjtb!addSave.action">
<input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/><input type="hidden" name="shlxflag" value="${shlxflag!"1"}"/>
<#assign ids = (id!"")?split(",")>
<#list bbcjsjxAllList![] as items><input type="hidden" name="listJgb[${items_index}].id" value="${ids[items_index]?trim}"/>
<@j.fields items "listJgb[${items_index}]."/></#list>
<label><input type="radio" name="saveflag" value="0" checked/>暂存</label> <label><input type="radio" name="saveflag" value="1"/>提交</label>
<input type="submit" value="保存"/>
</form>
</@m.page>
