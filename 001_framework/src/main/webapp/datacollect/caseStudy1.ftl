<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="办学定位" list=bxdwList![]><@k.caseNav/></@k.sheet>
