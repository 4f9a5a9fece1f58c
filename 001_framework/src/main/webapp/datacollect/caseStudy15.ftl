<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="用人方反馈" list=yrffkList![]><@k.caseNav/></@k.sheet>
