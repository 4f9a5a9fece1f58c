<#import "/common/macros.ftl" as m>
<@m.page title="上报表">
<script>
function dirs(s){var x=new XMLHttpRequest();x.open("GET","${base}/t_report!ajaxGetReport.action?versionId="+s.value,false);x.send();
var p=document.getElementById("p");p.innerHTML="";p.add(new Option("(无)",""));var l=eval(x.responseText);for(var i=0;i<l.length;i++)p.add(new Option(l[i].selectText,l[i].selectValue));}
function chk(f){if(f.reportName.value==""){alert("报表名称不能为空");return false;}return true;}
</script>
<form method="post" action="${base}/t_report!save.action" onsubmit="return chk(this)">
<input type="hidden" name="id" value="${id!}"/><input type="hidden" name="bs" value="${bs!}"/>
<p>版本 <select name="versionId.id" onchange="dirs(this)"><option value=""></option><#list TVersionList![] as v><option value="${v.id}"<#if v.id==((versionId.id)!banbenId!"")> selected</#if>>${v.versionName!}</option></#list></select></p>
<p>上级 <select name="parentId.id" id="p"><option value="">(无)</option><#list reportList![] as r><option value="${r.id}"<#if (parentId.id)?? && parentId.id==r.id> selected</#if>>${r.reportName!}</option></#list></select></p>
<p>报表名称 <input name="reportName" value="${reportName!}"/> 编号 <input name="code" value="${code!}"/></p>
<p>类型 <select name="reportType"><option value="1">采集表</option><option value="2"<#if (reportType!"")=="2"> selected</#if>>目录</option></select>
 存储表 <input name="saveTable" value="${saveTable!}"/></p>
<p>是否有效 <select name="isEffective"><option value="1">是</option><option value="0"<#if (isEffective!"")=="0"> selected</#if>>否</option></select> 排序号 <input name="serialNumber" value="${serialNumber!}"/></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
