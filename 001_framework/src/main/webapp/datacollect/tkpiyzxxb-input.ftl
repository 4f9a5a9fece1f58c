<#import "/common/macros.ftl" as m>
<@m.page title="指标因子：${kpiname!}">
<@m.form action="${base}/tkpi_yzxxb!save.action" fields={"因子代码":"yzdm","因子名称":"yzmc","取值类型":"qzlx","因子值":"yzz","备注":"bz"} hidden=["id","zbid"]>
<input type="hidden" name="tkpizbxx.id" value="${zbid!}"/>
</@m.form>
<form action="${base}/tkpi_yzxxb!checkYzdm.action"><input type="hidden" name="oldYzdm" value="${(model.yzdm)!}"/>
<input type="text" name="yzdm"/><input type="submit" value="检查代码是否可用"/></form>
</@m.page>
