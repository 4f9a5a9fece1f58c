<#import "/common/macros.ftl" as m>
<@m.page title="附加逻辑检查">
<table border="1">
<tr><th>序号</th><th>指标</th><th>项目</th><th>关系</th><th>对应指标</th><th>对应项目</th><th>结果</th><th>说明</th></tr>
<#list logicList![] as row><tr><#list row as c><td>${c!}</td></#list></tr></#list>
</table>
<form method="post" action="treportdata65!save.action">
<input type="hidden" name="rwid" value="${rwid!}"/>
<p>确认信息: <input type="text" name="value1" value="${value1!}"/> <input type="submit" value="保存"/></p>
</form>
</@m.page>
