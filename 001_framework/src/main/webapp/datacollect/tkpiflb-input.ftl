<#import "/common/macros.ftl" as m><#import "/datacollect/kpi-macros.ftl" as k>
<@m.page title="指标分类">
<@m.form action="${base}/tkpi_flb!save.action" fields={"名称":"flmc","备注":"bz"}>
上级分类 <@k.select name="parentid.id" list=menus value="id" text="flmc" selected=(model.parentid.id)!""/>
</@m.form>
</@m.page>
