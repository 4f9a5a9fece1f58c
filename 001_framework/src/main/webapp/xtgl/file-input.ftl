<#import "/common/macros.ftl" as m>
<@m.page title="上传文件">
<form method="post" action="${base}/file!save.action" enctype="multipart/form-data">
<p>文件 <input type="file" name="upload"/></p>
<p>存放目录 <input type="text" name="resoursePath"/></p>
<input type="submit" value="上传"/>
</form>
</@m.page>
