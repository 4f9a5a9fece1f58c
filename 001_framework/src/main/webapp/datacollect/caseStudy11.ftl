<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="校企合作状态" list=xqhzztList![]><@k.caseNav/></@k.sheet>
