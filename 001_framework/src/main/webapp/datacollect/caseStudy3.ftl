<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="素质教育" list=szjyList![]><@k.caseNav/></@k.sheet>
