<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="专业带头人专业指导力" list=hzList2![]/>
