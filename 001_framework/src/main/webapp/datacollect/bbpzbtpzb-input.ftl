<#import "/common/macros.ftl" as m>
<@m.page title="表头: ${(tBbpzCjbbpzbAdd.mc)!}">
<form method="post" action="${base}/bbpz_btpzb!save.action">
<input type="hidden" name="id" value="${id!}"/><input type="hidden" name="cjid" value="${cjid!}"/>
<input type="hidden" name="TBbpzCjbbpzb.id" value="${cjid!}"/>
<#if !(id?has_content)><p><label><input type="radio" name="selRadio" value="0" checked/>单个创建</label>
<label><input type="radio" name="selRadio" value="1"/>按列序号批量创建</label> 起 <input name="onemc" size="3"/> 止 <input name="twomc" size="3"/></p></#if>
<p>行坐标 <input name="hzb" value="${hzb!}"/> 列坐标 <input name="lzb" value="${lzb!}"/></p>
<p>列名文本 <input name="lmwb" value="${lmwb!}"/></p>
<p>备注 <input name="bz" value="${bz!}"/></p>
<input type="submit" value="保存"/>
</form>
</@m.page>
