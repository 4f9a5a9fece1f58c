<#import "/common/macros.ftl" as m>
<#import "/datacollect/table/report.ftl" as r>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<@m.page title="退回数据处理">
<#-- 动作以文本"0"作答: 表单在后台提交, 完成后回到列表(reload结果的页面) -->
<form method="post" action="${act}!back.action" onsubmit="fetch(this.action, {method: 'post', body: new URLSearchParams(new FormData(this))}).then(function() { location.href = '${act}.action?${r.query()}' }); return false"><@r.hidden/>
<input type="hidden" name="ids" value="${ids!}"/>
<p>操作类型: <label><input type="radio" name="cztype" value="0" checked/>重新填报</label> <label><input type="radio" name="cztype" value="1"/>直接提交</label></p>
<p>采集人: <select name="cjr"><option value=""></option><#list users![] as u><#if u??><option value="${u.id}">${u.name!}(${u.loginName!})</option></#if></#list></select></p>
<input type="submit" value="确定"/>
</form>
</@m.page>
