<#import "/common/macros.ftl" as m>
<@m.page title="数据字典">
<@m.form action="${base}/dict!save.action" fields={"代码":"dm","名称":"name","类型(类别填category)":"type","有效(1有效)":"sfyx"}>
<p>上级类别 <select name="parent.id"><option value=""></option><#list dictArray![] as d><option value="${d.id}"<#if (model.parent.id)?? && model.parent.id == d.id> selected</#if>>${d.name!}</option></#list></select></p>
</@m.form>
<form method="get" action="${base}/dict!checkId.action">代码是否可用: 代码 <input type="text" name="dm"/> 类型 <input type="text" name="type"/> 上级ID <input type="text" name="parentid"/>
<input type="hidden" name="id" value="${model.id!}"/> <input type="submit" value="检查"/></form>
</@m.page>
