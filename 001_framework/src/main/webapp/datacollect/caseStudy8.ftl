<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="兼职教师队伍建设" list=jzjsdwjsList![]><@k.caseNav/></@k.sheet>
