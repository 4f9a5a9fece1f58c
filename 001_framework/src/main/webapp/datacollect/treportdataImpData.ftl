<#import "/common/macros.ftl" as m>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<@m.page title="数据导入">
<form method="post" enctype="multipart/form-data" action="${act}!importData.action">
<#list ["bbid","rwid","tableName","JGWH","jrbs"] as h><input type="hidden" name="${h}" value="${m.val(.vars, h)}"/></#list>
<p>Excel文件(.xls): <input type="file" name="file"/></p>
<input type="submit" value="导入"/>
</form>
</@m.page>
