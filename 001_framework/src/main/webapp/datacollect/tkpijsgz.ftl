<#import "/common/macros.ftl" as m>
<@m.page title="计算规则：${(tkpizbxx.zbmc)!}">
<p><a href="${base}/tkpi_jsgz!input.action?zbid=${zbid!}">新增</a></p>
<@m.table rows=page.result cols={"名称":"jsgzmc","规则":"jsgz","是否有效":"sfyx","备注":"bz"}
 edit="${base}/tkpi_jsgz!input.action?zbid=${zbid!}&id=" del="${base}/tkpi_jsgz!delete.action?zbid=${zbid!}&hidfy="/>
<@m.pager action="${base}/tkpi_jsgz.action?zbid=${zbid!}"/>
</@m.page>
