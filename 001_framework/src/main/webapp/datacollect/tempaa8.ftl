<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="学生手册标准符合度" list=hzList8![]/>
