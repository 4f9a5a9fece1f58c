<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="数据维护">
<#if Request.wbmmsg??><p>${Request.wbmmsg}</p></#if>
<table><tr><td valign="top"><@j.rtree childOneList![] "rwid=${rwid!}&JGWH=${JGWH!}"/></td><td valign="top"><@j.rtree childTwoList![] "rwid=${rwid!}&JGWH=${JGWH!}"/></td></tr></table>
</@m.page>
