<#import "/common/macros.ftl" as m>
<#import "/datacollect/table/report.ftl" as r>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<#if m.val(.vars, "cztype")?has_content><#-- 退回已处理(动作已答"0"): 回到列表, 即reload结果的页面 -->
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta http-equiv="refresh" content="0;url=${act}.action?${r.query()}"><title>退回数据处理</title></head><body></body></html>
<#else>
<@m.page title="退回数据处理">
<form method="post" action="${act}!back.action"><@r.hidden/>
<input type="hidden" name="ids" value="${ids!}"/>
<p>操作类型: <label><input type="radio" name="cztype" value="0" checked/>重新填报</label> <label><input type="radio" name="cztype" value="1"/>直接提交</label></p>
<p>采集人: <select name="cjr"><option value=""></option><#list users![] as u><#if u??><option value="${u.id}">${u.name!}(${u.loginName!})</option></#if></#list></select></p>
<input type="submit" value="确定"/>
</form>
</@m.page>
</#if>
