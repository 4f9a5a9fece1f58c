<#import "/common/macros.ftl" as m>
<@m.page title="上传日志">
<p>日志目录: ${filePath!}</p>
<form method="post" action="${base}/upload_log!upload.action"><input type="submit" value="上传日志到监测平台"/></form>
</@m.page>
