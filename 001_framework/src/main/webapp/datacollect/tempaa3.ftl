<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="基本办学条件" list=jbbxtjList![]/>
