<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="专业信息">
<form action="${base}/t_major.action">专业代码 <input name="filterMajorCode" value="${filterMajorCode!}"/> 专业名称 <input name="filterMajorName" value="${filterMajorName!}"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/t_major!input.action">新增</a> <a href="${base}/t_major!initImportData.action">导入</a> <@b.export act="t_major"/></p>
<@m.table rows=page.result cols={"专业代码":"majorCode","专业名称":"majorName","设置年月":"setDate","首次招生年月":"firstDate","重点专业":"emphasis","专业负责人":"foregoer"} edit="${base}/t_major!input.action?id=" del="${base}/t_major!delete.action?checks="/>
<@m.pager action="${base}/t_major.action"/>
</@m.page>
