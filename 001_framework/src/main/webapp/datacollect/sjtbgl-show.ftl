<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="数据填报管理">
<#if Request.upmsg??><p>${Request.upmsg}</p></#if>
<p><a href="${base}/sjtbgl!searchCollMaintain.action">数据维护</a> <a href="${base}/sjtbgl!bmShow.action?jrbs=bmsh">部门审核</a></p>
<table border="1"><tr><th>报表</th><th>待审</th></tr><#list bbidList![] as b><tr><td>${(bbList[b_index].reportName)!b.bbid!}</td><td>${b.jbsum!}</td></tr></#list></table>
<#-- 报表链接: 从菜单进入时(无jrbs)为数据填报(sjtb) -->
<table><tr><td valign="top"><@j.rtree childOneList![] "rwid=${rwid!}&jrbs=${jrbs!'sjtb'}"/></td><td valign="top"><@j.rtree childTwoList![] "rwid=${rwid!}&jrbs=${jrbs!'sjtb'}"/></td></tr></table>
</@m.page>
