<#import "/common/macros.ftl" as m><#import "/datacollect/kpi-macros.ftl" as k>
<@m.page title="指标信息">
<@m.form action="${base}/tkpi_zbxx!save.action" fields={"指标名称":"zbmc","指标描述":"zbms","顺序号":"sxh","是否有效":"sfyx","备注":"bz"}>
分类 <@k.select name="flbid" list=kpiflblist1 value="id" text="flmc" selected=(model.tkpiflb.id)!""/>
</@m.form>
</@m.page>
