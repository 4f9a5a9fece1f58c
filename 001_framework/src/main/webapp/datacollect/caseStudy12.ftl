<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="学校管理制度建设与运行状态" list=xxglzdjsyyxztList![]><@k.caseNav/></@k.sheet>
