<#import "/common/macros.ftl" as m><#import "/datacollect/kpi-macros.ftl" as k>
<@m.page title="填空项指标">
<h3>${lmmc!}</h3><@k.beans list=lmxslb/>
<#list lmxslb![] as b><#if b.tkpizbpjlist??><p>${b.pjmc!}: <#list b.tkpizbpjlist as p>${p.name!}[${p.xxz!},${p.sxz!}) </#list></p></#if></#list>
<h3>按指标分类</h3><@k.charts list=tkpizbxxlist/>
<h3>晴雨表</h3><@k.charts list=yblist/>
<h3>柱状图</h3><@k.charts list=barList/>
</@m.page>
