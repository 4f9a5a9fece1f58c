<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="四级指标绩效与平均/同类比较" list=hzList![]/>
