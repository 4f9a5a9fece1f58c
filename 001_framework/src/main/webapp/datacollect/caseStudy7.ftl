<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="专任教师队伍建设" list=zrjsdwjsList![]><@k.caseNav/></@k.sheet>
