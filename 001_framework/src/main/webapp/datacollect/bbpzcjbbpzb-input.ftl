<#import "/common/macros.ftl" as m>
<@m.page title="新增采集报表">
<script>
function dirs(s){var x=new XMLHttpRequest();x.open("GET","${base}/bbpz_cjbbpzb!ajaxGetCjbbpzb.action?bbid="+s.value,false);x.send();
var p=document.getElementById("p");p.innerHTML="";p.add(new Option("(根)",s.value));var l=eval(x.responseText);for(var i=0;i<l.length;i++)p.add(new Option(l[i].selectText,l[i].selectValue));}
</script>
<form method="post" action="${base}/bbpz_cjbbpzb!save.action">
<p>报表 <select name="TBbpzBbxx.id" onchange="dirs(this)"><option value="">请选择</option><#list bbxxList![] as b><option value="${b.id}">${b.bbmc!}</option></#list></select></p>
<p>上级 <select name="parentid.id" id="p"></select></p>
<p>名称 <input name="mc"/></p>
<p>类型 <select name="sslx"><option value="1">采集表</option><option value="2">目录</option></select></p>
<p>是否有效 <select name="sfyx"><option value="1">是</option><option value="0">否</option></select></p>
<p>顺序号 <input name="sxh"/> 报表代码 <input name="bbdm"/></p>
<p>备注 <input name="bz"/></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
