<#import "/common/macros.ftl" as m>
<@m.page title="设置系范围">
<form method="post" action="${base}/t_management_department!save.action">
<p>工号 <input name="loginName" id="loginName"/> <button type="button" onclick="fetch('${base}/t_management_department!init.action?loginName='+encodeURIComponent(loginName.value)).then(function(r){return r.text()}).then(function(t){
 var d=document.getElementById('deps'); if(t.charAt(0)!='['){d.textContent=t;return;} d.innerHTML='';
 JSON.parse(t).forEach(function(o){d.innerHTML+='<label><input type=checkbox name=checks value='+o.id+'>'+o.depName+'</label> ';});})">查询部门</button></p>
<p id="deps"></p>
<input type="submit" value="保存"/></form>
</@m.page>
