<#import "/common/macros.ftl" as m>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<@m.page title="部门管理">
<form action="${base}/${act}.action">部门名称 <input name="bmmc"/> 部门代码 <input name="bmdm"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/${act}!input.action">新增</a></p>
<@m.table rows=page.result cols={"部门名称":"bmmc","部门代码":"bmdm","电话":"dh","上级部门":"parentId.bmmc","备注":"bz"} edit="${base}/${act}!input.action?id=" del="${base}/${act}!delete.action?checks="/>
<@m.pager action="${base}/${act}.action"/>
</@m.page>
