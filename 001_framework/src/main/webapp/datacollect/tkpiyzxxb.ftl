<#import "/common/macros.ftl" as m>
<@m.page title="指标因子：${(tkpizbxx.zbmc)!}">
<p><a href="${base}/tkpi_yzxxb!input.action?zbid=${zbid!}">新增</a></p>
<@m.table rows=page.result cols={"因子代码":"yzdm","因子名称":"yzmc","取值类型":"qzlx","因子值":"yzz","备注":"bz"}
 edit="${base}/tkpi_yzxxb!input.action?zbid=${zbid!}&id=" del="${base}/tkpi_yzxxb!delete.action?zbid=${zbid!}&hidfy="/>
<@m.pager action="${base}/tkpi_yzxxb.action?zbid=${zbid!}"/>
</@m.page>
