<#import "/common/macros.ftl" as m>
<@m.page title="评价标准：${kpiname!}">
<@m.form action="${base}/tkpi_pjbz!save.action" fields={"标准名称":"bzmc","下限值":"xxz","上限值":"sxz","是否有效":"sfyx"} hidden=["id","zbid"]>
<input type="hidden" name="tkpizbxx.id" value="${zbid!}"/>
</@m.form>
</@m.page>
