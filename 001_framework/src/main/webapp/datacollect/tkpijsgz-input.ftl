<#import "/common/macros.ftl" as m>
<@m.page title="计算规则：${kpiname!}">
<@m.form action="${base}/tkpi_jsgz!save.action" fields={"名称":"jsgzmc","规则":"jsgz","是否有效":"sfyx","备注":"bz"} hidden=["id","zbid"]>
<input type="hidden" name="tkpizbxx.id" value="${zbid!}"/>
</@m.form>
</@m.page>
