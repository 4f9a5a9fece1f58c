<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="教学投入及基础设施建设状态" list=jxtrjjcssjsztList![]><@k.caseNav/></@k.sheet>
