<#import "/common/macros.ftl" as m>
<@m.page title="导入新增报表数据">
<form method="post" action="${base}/import_data!addReportImportDate.action" enctype="multipart/form-data">
<p>任务ID <input name="rwid" value="${rwid!}"/> 报表ID <input name="bbid" value="${bbid!}"/> 数据表 <input name="tableName" value="${tableName!}"/></p>
<p>文件 <input type="file" name="file"/> <input type="submit" value="导入"/></p>
</form>
</@m.page>
