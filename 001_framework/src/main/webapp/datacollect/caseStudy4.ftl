<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="专业建设状态" list=zyjsztList![]><@k.caseNav/></@k.sheet>
