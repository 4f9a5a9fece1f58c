<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="其他" list=qtList![]><@k.caseNav/></@k.sheet>
