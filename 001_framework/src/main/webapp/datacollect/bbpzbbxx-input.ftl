<#import "/common/macros.ftl" as m>
<@m.page title="报表信息">
<script>
function chk(f){var x=new XMLHttpRequest();x.open("GET","${base}/bbpz_bbxx!checkBbmc.action?oldBbmc=${(bbmc!)?url("UTF-8")}&bbmc="+encodeURIComponent(f.bbmc.value),false);x.send();
if(f.bbmc.value==""){alert("报表名称不能为空");return false;}if(x.responseText=="false"){alert("报表名称已存在");return false;}return true;}
</script>
<form method="post" action="${base}/bbpz_bbxx!save.action" onsubmit="return chk(this)">
<input type="hidden" name="id" value="${id!}"/>
<p>报表名称 <input name="bbmc" value="${bbmc!}"/></p>
<p>是否有效 <select name="sfyx"><option value="1"<#if (sfyx!"")=="1"> selected</#if>>是</option><option value="0"<#if (sfyx!"")=="0"> selected</#if>>否</option></select></p>
<p>备注 <input name="bz" value="${bz!}"/></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
