<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<@m.page title="部门录入">
<@m.form action="${base}/${act}!save.action" fields={"部门名称":"bmmc","部门代码":"bmdm","电话":"dh","备注":"bz"}>
<p>上级部门 <@b.treeSelect name="parentId.id" url="${act}!inputTree.action?id=${id!}" value=(parentId.id)!""/></p>
<#list reportList![] as r><label><input type="checkbox" name="reportIdList" value="${r.id}"<#if (selectedIds![])?seq_contains(r.id)> checked</#if>/>${r.reportName!}</label><br/></#list>
</@m.form>
</@m.page>
