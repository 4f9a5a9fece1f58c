<#import "/common/macros.ftl" as m>
<@m.page title="数据字典">
<form method="post" action="${base}/dict.action">代码 <input type="text" name="filter_LIKES_dm"/> 名称 <input type="text" name="filter_LIKES_name"/>
类别 <select name="filter_EQS_parent.id"><option value=""></option><#list dictArray![] as d><option value="${d.id}">${d.name!}</option></#list></select> <input type="submit" value="查询"/></form>
<p><a href="${base}/dict!input.action">新增</a></p>
<@m.table rows=page.result cols={"代码":"dm","名称":"name","类型":"type","上级":"parent.name","有效":"sfyx"} edit="${base}/dict!input.action?id=" del="${base}/dict!delete.action?hidfy="/>
<#list page.result![] as r><a href="${base}/dict!detail.action?id=${r.id}">${r.name!}详情</a> </#list>
<@m.pager action="${base}/dict.action"/>
</@m.page>
