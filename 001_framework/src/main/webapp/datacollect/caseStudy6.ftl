<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="课程教学与实践教学状态" list=kcjxysjjxztList![]><@k.caseNav/></@k.sheet>
