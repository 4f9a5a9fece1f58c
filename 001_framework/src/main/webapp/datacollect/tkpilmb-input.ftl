<#import "/common/macros.ftl" as m>
<@m.page title="指标栏目">
<@m.form action="${base}/tkpi_lmb!save.action" fields={"栏目名称":"lmmc","显示类型(0列表/1图形)":"xslx","是否有效(0有效)":"sfyx","首页显示(0左/1右)":"isHome","备注":"bz"}>
<input type="hidden" name="tkpizbxx.id" value="${(model.tkpizbxx.id)!(kpiId!"")}"/>
</@m.form>
</@m.page>
