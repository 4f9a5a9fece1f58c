<#import "/common/macros.ftl" as m>
<@m.page title="复制任务">
<form method="post" action="${base}/bbcj_rwb!saveCopy.action">
<input type="hidden" name="yrwid" value="${(bbcjRwb.id)!}"/>
<p>源任务: ${(bbcjRwb.rwmc)!}</p>
<p>目标任务 <select name="mbrwid"><#list rwList![] as r><option value="${r.id}">${r.rwmc!}</option></#list></select></p>
<input type="submit" value="复制"/>
</form>
</@m.page>
