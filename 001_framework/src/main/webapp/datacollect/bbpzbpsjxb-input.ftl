<#import "/common/macros.ftl" as m>
<@m.page title="数据项: ${(tBbpzCjbbpzbAdd.mc)!}">
<script>
function chk(f){if(f.sjxmc.value==""){alert("数据项名称不能为空");return false;}
if(f.jsgs.value!=""){var x=new XMLHttpRequest();x.open("GET","${base}/bbpz_bpsjxb!checkjsgs.action?jsfs="+f.jsfs.value+"&jsgs="+encodeURIComponent(f.jsgs.value),false);x.send();
if(x.responseText!="true"){alert("计算公式不正确");return false;}}return true;}
</script>
<form method="post" action="${base}/bbpz_bpsjxb!save.action" onsubmit="return chk(this)">
<input type="hidden" name="id" value="${id!}"/><input type="hidden" name="sjid" value="${sjid!}"/><input type="hidden" name="TBbpzCjbbpzb.id" value="${sjid!}"/>
<p>序号 <input name="sxh" value="${sxh!}"/> 数据项名称 <input name="sjxmc" value="${sjxmc!}"/> 汇总名称 <input name="hzmc" value="${hzmc!}"/></p>
<p>字段类型 <select name="zdlx"><option value="0">数据项</option><option value="1"<#if (zdlx!"")=="1"> selected</#if>>计算项</option></select>
 数据类型 <input name="sslx" value="${sslx!}" size="3"/> 必填 <input name="sfbs" value="${sfbs!"0"}" size="3"/> 是否区分 <input name="sfcf" value="${sfcf!}" size="3"/></p>
<p>字典 <select name="zdbh"<#if (falgupd!"")=="true"> disabled</#if>><option value=""></option><#list dictList![] as d><option value="${d.id}"<#if d.id==(zdbh!"")> selected</#if>>${d.name!}</option></#list></select></p>
<p>结果字段 <select name="jgbzd"><#if jgbzd?has_content><option>${jgbzd}</option></#if><#list columnList![] as c><option>${c}</option></#list></select></p>
<p>计算方式 <select name="jsfs"><option value="0">字段运算</option><option value="1"<#if (jsfs!"")=="1"> selected</#if>>HQL</option></select> 计算公式 <input name="jsgs" value="${jsgs!}"/></p>
<p>备注 <input name="bz" value="${bz!}"/></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
