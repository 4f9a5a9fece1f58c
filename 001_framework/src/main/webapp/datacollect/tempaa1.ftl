<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="基本信息" list=baseInfoList![]/>
