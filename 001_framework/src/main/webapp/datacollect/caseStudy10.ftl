<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="教学资源建设状态" list=jxzyjsztList![]><@k.caseNav/></@k.sheet>
