<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="餐饮、宿舍管理等学生实际参与得分情况" list=tempaa9List![]/>
