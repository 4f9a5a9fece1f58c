<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_report_audit_permissions">
<@m.page title="上报审核授权">
<script>
function get(u){var x=new XMLHttpRequest();x.open("GET","${a}!"+u,false);x.send();return eval(x.responseText);}
function users(f){var l=get("ajaxDeptCode.action?depId="+f.bmdm.value),s=f.loginName;s.innerHTML="";for(var i=0;i<l.length;i++)s.add(new Option(l[i].name+"("+l[i].loginName+")",l[i].loginName));}
function bbs(f){var l=get("ajaxBbid.action?taskModelId="+f.rwid.value+"&loginName="+f.loginName.value),s=f.checks,c=false;s.innerHTML="";
for(var i=0;i<l.length;i++){if(l[i].id=="bz"){c=true;continue;}var o=new Option(l[i].reportName,l[i].id);o.selected=c;s.add(o);}}
</script>
<form method="post" action="${a}!save.action">
<p>任务 <select name="rwid"><#list tasklist![] as t><option value="${t.id}">${t.taskName!}</option></#list></select></p>
<p>部门 <select name="bmdm" onchange="users(this.form)"><option value=""></option><#list deptList![] as d><option value="${d.id}">${d.bmmc!}</option></#list></select>
 用户 <select name="loginName" onchange="bbs(this.form)"></select> <input type="button" value="加载报表" onclick="bbs(this.form)"/></p>
<p>报表 <select name="checks" multiple size="8"></select></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
