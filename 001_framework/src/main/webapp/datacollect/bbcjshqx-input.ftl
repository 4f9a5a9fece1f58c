<#import "/common/macros.ftl" as m>
<@m.page title="设置审核权限">
<script>
function get(u){var x=new XMLHttpRequest();x.open("GET","${base}/bbcj_shqx!"+u,false);x.send();return eval(x.responseText);}
function users(f){var l=get("ajaxBbdm.action?bmdm="+f.bmdm.value),s=f.u;s.innerHTML="";s.add(new Option("",""));for(var i=0;i<l.length;i++){var o=new Option(l[i].name+"("+l[i].loginName+")",l[i].loginName);o.title=l[i].id;s.add(o);}}
function bbs(f){var l=get("ajaxBbid.action?mbid="+f.mbid.value+"&loginName="+f["user.loginName"].value),s=f.checks,c=false;s.innerHTML="";
for(var i=0;i<l.length;i++){if(l[i].id=="bz"){c=true;continue;}var o=new Option(l[i].mc,l[i].id);o.selected=c;s.add(o);}}
</script>
<form method="post" action="${base}/bbcj_shqx!save.action">
<p>报表模板 <select name="mbid"><#list listBbxx![] as b><option value="${b.id}">${b.bbmc!}</option></#list></select></p>
<p>部门 <select name="bmdm" onchange="users(this.form)"><option value=""></option><#list listDept![] as d><option value="${d.id}">${d.bmmc!}</option></#list></select>
 用户 <select name="u" onchange="this.form['user.loginName'].value=this.value;this.form['user.id'].value=this.options[this.selectedIndex].title"></select></p>
<p>用户ID <input name="user.id"/> 登录名 <input name="user.loginName"/> <input type="button" value="加载报表" onclick="bbs(this.form)"/></p>
<p>审核报表 <select name="checks" multiple size="8"></select></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
