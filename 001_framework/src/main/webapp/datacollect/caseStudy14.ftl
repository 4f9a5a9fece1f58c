<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="学生反馈" list=xsfkList![]><@k.caseNav/></@k.sheet>
