<#import "/common/macros.ftl" as m>
<@m.page title="导入用户">
<p><a href="${base}/template/用户信息.xls">下载导入模板</a></p>
<form method="post" enctype="multipart/form-data" action="${base}/security/school_user!importData.action">文件 <input type="file" name="file"/> <input type="submit" value="导入"/></form>
</@m.page>
