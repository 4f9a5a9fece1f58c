<#import "/common/macros.ftl" as m>
<@m.page title="评价区间">
<@m.form action="${base}/tkpi_zbpj!save.action" fields={"评价名称":"name","下限值":"xxz","上限值":"sxz","颜色":"color"} hidden=["id","pjbzid"]>
<input type="hidden" name="tkpipjbz.id" value="${pjbzid!}"/>
</@m.form>
</@m.page>
