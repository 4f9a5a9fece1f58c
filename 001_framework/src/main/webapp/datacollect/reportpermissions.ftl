<#import "/common/macros.ftl" as m>
<#assign a = "${base}/report_permissions">
<@m.page title="报表权限分配">
<p><a href="${a}!selWFBBList.action?rwid=${rwid!}">未分配报表</a> <a href="${a}!selYFBBList.action?rwid=${rwid!}">已分配报表</a></p>
<script>
function load(f){var x=new XMLHttpRequest();x.open("GET","${a}!init.action?rwid="+f.rwid.value+"&bmid="+f.bmid.value,false);x.send();
var p=x.responseText.split("$$"),u=eval(p[0]||"[]"),b=eval(p[1]||"[]"),s1=f.checkUser,s2=f.checks;s1.innerHTML="";s2.innerHTML="";
for(var i=0;i<u.length;i++)s1.add(new Option(u[i].loginName,u[i].id));for(i=0;i<b.length;i++)s2.add(new Option(b[i].mc,b[i].byid));}
function save(f){var x=new XMLHttpRequest(),d=new FormData(f);x.open("POST","${a}!save.action",false);x.send(new URLSearchParams(d));alert(x.responseText);return false;}
</script>
<form method="post" onsubmit="return save(this)">
<p>任务ID <input name="rwid" value="${rwid!}"/> 部门ID <input name="bmid" value="${bmid!}"/> <input type="button" value="加载" onclick="load(this.form)"/></p>
<p>用户 <select name="checkUser" multiple size="6"></select> 报表 <select name="checks" multiple size="6"></select></p>
<input type="submit" value="分配"/>
</form>
</@m.page>
