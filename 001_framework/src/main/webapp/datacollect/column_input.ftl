<#import "/common/macros.ftl" as m><#import "/datacollect/kpi-macros.ftl" as k>
<@m.page title="栏目管理">
<@m.form action="${base}/tkpi_column!save.action" fields={"栏目名称":"name","编号":"position","栏目分类(menu/url)":"columnType","列类型":"showType","备注":"tips"}>
<p>上级栏目 <@k.select name="parent.id" list=menus value="id" text="name" selected=(model.parent.id)!""/></p>
<p>指标 <@k.checks name="checks" list=zbxxList value="id" text="zbmc" checked=checks![]/></p>
<#if map??><#list checks as kpiId><p>显示项 <@k.checks name="kpiXspzList" list=map[kpiId] value="key" text="value" checked=map[kpiId+"choose"]/></p></#list></#if>
</@m.form>
</@m.page>
