<#import "/common/macros.ftl" as m><#import "/datacollect/kpi-macros.ftl" as k>
<@m.page title="显示配置：${(action.tkpilmb.lmmc)!}">
<@m.form action="${base}/tkpi_xspz!save.action" fields={"名称":"name","序号":"xxyh","图表类型(空列表/0/1晴雨表/2柱状图)":"tblx","是否有效(0有效)":"sfyx","首页显示":"isHome","备注":"bz"} hidden=["id","sslmid","lmxslx"]>
<input type="hidden" name="tkpilmb.id" value="${(model.tkpilmb.id)!(action.tkpilmb.id)!}"/>
<p>指标 <@k.select name="zbid" list=tkpizbxxlist value="id" text="zbmc" selected=(tKpiZbxx.id)!""/></p>
<p>因子 <@k.select name="yzxxbid" list=tkpiYzxxbList value="id" text="yzmc" selected=yzxxbid!""/></p>
<p>计算规则 <@k.select name="jsgzid" list=tKpiJsgzsList value="id" text="jsgzmc" selected=jsgzid!""/></p>
<p>评价标准 <@k.select name="pjbzid" list=tKpiPjbzsList value="id" text="bzmc" selected=pjbzid!""/></p>
<p>图形因子 <@k.checks name="checks" list=tkpiYzxxbList value="id" text="yzmc" checked=(model.authIds)![]/></p>
</@m.form>
</@m.page>
