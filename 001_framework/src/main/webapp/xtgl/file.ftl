<#import "/common/macros.ftl" as m>
<@m.page title="文件管理">
<p><a href="${base}/file!input.action">上传文件</a></p>
<@m.table rows=page.result cols={"文件名":"title","类型":"type","路径":"path","上传人":"creator","上传时间":"createDate"} del="${base}/file!delete.action?hidfy="/>
<#list page.result![] as r><a href="${base}/file!downLoad.action?id=${r.id}">下载${r.title!}</a> <a href="${base}/file!showImage.action?id=${r.id}">显示</a> </#list>
<@m.pager action="${base}/file.action"/>
</@m.page>
