<#import "/common/macros.ftl" as m>
<@m.page title="评价区间：${(tkpipjbz.bzmc)!}">
<p><a href="${base}/tkpi_zbpj!input.action?pjbzid=${pjbzid!}">新增</a></p>
<@m.table rows=page.result cols={"评价名称":"name","下限值":"xxz","上限值":"sxz","颜色":"color"}
 edit="${base}/tkpi_zbpj!input.action?pjbzid=${pjbzid!}&id=" del="${base}/tkpi_zbpj!delete.action?pjbzid=${pjbzid!}&hidfy="/>
<@m.pager action="${base}/tkpi_zbpj.action?pjbzid=${pjbzid!}"/>
</@m.page>
