<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="导入: 选择报表">
<table><tr><td valign="top"><@j.tree childOneList![] "${base}/cjjg_cx!downTemp.action?rwId=${rwId!}&bbId="/></td>
<td valign="top"><@j.tree childTwoList![] "${base}/cjjg_cx!downTemp.action?rwId=${rwId!}&bbId="/></td></tr></table>
<p>(点击报表下载导入模板)</p>
<form method="post" action="${base}/import_data!importDate.action" enctype="multipart/form-data">
<input type="hidden" name="rwid" value="${rwId!}"/>报表ID <input name="bbid"/> 文件 <input type="file" name="file"/> <input type="submit" value="导入"/></form>
</@m.page>
