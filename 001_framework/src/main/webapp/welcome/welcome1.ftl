<#import "/common/macros.ftl" as m>
<@m.page title="欢迎">
<p>${todayDate!} ${position!}</p>
<#if Session.step??><p>基础数据填报进度: 第${Session.step}步(共6步: 学校、部门、教工、专业、课程、学生)</p></#if>
</@m.page>
