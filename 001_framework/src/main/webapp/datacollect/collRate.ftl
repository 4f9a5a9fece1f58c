<#import "/common/macros.ftl" as m>
<#assign a = "${base}/cjjg_cx">
<@m.page title="任务完成率">
<form method="get" action="${a}!searchCollRate.action">
任务 <input name="collRateVo.rwmc" value="${(collRateVo.rwmc)!}"/> 学年度 <input name="collRateVo.xnd" value="${(collRateVo.xnd)!}"/> 学期 <input name="collRateVo.xq" value="${(collRateVo.xq)!}"/>
 报表 <input name="collRateVo.reportName" value="${(collRateVo.reportName)!}"/> 部门 <select name="collRateVo.depId"><option value=""></option><#list departmentList![] as d><option value="${d.id}"<#if d.id==((collRateVo.depId)!"")> selected</#if>>${d.bmmc!}</option></#list></select> <input type="submit" value="查询"/></form>
<@m.table rows=collRateListBeanList![] idPath="rwId" cols={"任务":"rwmc","学年度":"xnd","部门":"bmmc","应填":"allCnt","未填":"noAddCnt","未完成":"noComCnt","通过":"passCnt","待审":"waitCnt","完成率":"scale"}/>
<p><#list collRateListBeanList![] as b><a href="${a}!rateInformation.action?rwId=${b.rwId!}&bmId=${b.bmId!}">${b.bmmc!}详细</a> </#list></p>
</@m.page>
