<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="专业信息" list=majorInfoList![]/>
