<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="人才培养目标" list=rcpymbList![]><@k.caseNav/></@k.sheet>
