<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="保险金情况" list=tempaa4List![]/>
