<#import "/common/macros.ftl" as m>
<@m.page title="任务分配">
<#if fjcg??><p>${fjcg}</p></#if>
<script>
function load(f){var x=new XMLHttpRequest();x.open("GET","${base}/bbcj_rwfjb!init.action?rwid="+f.rwid.value+"&bmid="+f.bmid.value,false);x.send();
var p=x.responseText.split("$$"),u=eval(p[0]||"[]"),b=eval(p[1]||"[]"),s1=f.checkUser,s2=f.checks;s1.innerHTML="";s2.innerHTML="";
for(var i=0;i<u.length;i++)s1.add(new Option(u[i].loginName,u[i].id));for(i=0;i<b.length;i++)s2.add(new Option(b[i].mc,b[i].byid));}
</script>
<form method="post" action="${base}/bbcj_rwfjb!save.action">
<p>任务ID <input name="rwid" value="${rwid!}"/> 部门ID <input name="bmid" value="${bmid!}"/> <input type="button" value="加载" onclick="load(this.form)"/></p>
<p>用户 <select name="checkUser" multiple size="5"></select> 报表 <select name="checks" multiple size="5"></select></p>
<p>填报类型 <input name="tblx" size="3"/> 审核类型 <select name="chkflag"><option value="1">需审核</option><option value="0">免审核</option></select></p>
<input type="submit" value="提交"/>
</form>
</@m.page>
