<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="课程建设状态" list=kcjsztList![]><@k.caseNav/></@k.sheet>
