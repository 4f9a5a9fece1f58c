<#import "/common/macros.ftl" as m><#import "/datacollect/kpi-macros.ftl" as k>
<@m.page title="指标展示">
<#assign q = "rwid=${rwid!}&schoolId=${schoolId!}">
<p>用户: ${userName!} 年份: ${date!} <a href="${base}/tkpi_lmxs!cs.action?${q}">填空项指标</a> <a href="${base}/tkpi_lmxs!tempa.action?${q}">指标汇总</a></p>
<h3>栏目</h3><ul><#list columnList![] as c><li>${c.value!} <a href="${base}/tkpi_lmxs!findSubColumn.action?ls=${c.key}&${q}">子栏目</a> <a href="${base}/tkpi_lmxs!showData.action?lmId=${c.key}&${q}">指标</a></li></#list></ul>
<h3>左栏</h3><#list leftList![] as l><@k.beans list=l/></#list>
<h3>右栏</h3><#list rightList![] as l><@k.beans list=l/></#list>
<h3>人才培养质量图</h3><@k.charts list=pielist/>
<h3>晴雨表</h3><@k.charts list=yblist/>
<h3>柱状图</h3><@k.charts list=barList/>
</@m.page>
