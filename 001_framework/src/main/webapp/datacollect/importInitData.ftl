<#import "/common/macros.ftl" as m>
<@m.page title="初始化基础数据导入">
<#if alertMsg??><p>${alertMsg}</p></#if>
<p><a href="${base}/imp_init_data!downloadModel.action?tableName=1">下载模板</a></p>
<form method="post" action="${base}/imp_init_data!importData.action" enctype="multipart/form-data"
 onsubmit="var x=new XMLHttpRequest();x.open('GET','${base}/imp_init_data!isExistReportedData.action',false);x.send();if(x.responseText=='no'){alert('数据已上报，不能导入');return false;}return confirm('导入将清空当前任务已有数据，确定?');">
学校ID <input name="schoolId"/> 文件 <input type="file" name="file"/> <input type="submit" value="导入"/>
</form>
</@m.page>
