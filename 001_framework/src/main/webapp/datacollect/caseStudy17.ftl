<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="师资队伍结构" list=szdwjgList![]><@k.caseNav/></@k.sheet>
