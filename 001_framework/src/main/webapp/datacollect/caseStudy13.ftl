<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="质量监控状态" list=zljkztList![]><@k.caseNav/></@k.sheet>
