<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="五级指标学生及用人单位评价满意度" list=hzList10![]/>
