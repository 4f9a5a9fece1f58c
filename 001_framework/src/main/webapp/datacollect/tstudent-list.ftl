<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="学生信息">
<#if hzList?? && hzList?size == 3><p>学生${hzList[0]}人, 班级${hzList[1]}个, 专业${hzList[2]}个</p></#if>
<p><a href="${base}/t_student!input.action">新增</a> <a href="${base}/t_student!initImportData.action">导入</a> <@b.export act="t_student"/></p>
<@m.table rows=page.result cols=b.studentFields edit="${base}/t_student!input.action?id=" del="${base}/t_student!delete.action?checks="/>
<@m.pager action="${base}/t_student.action"/>
</@m.page>
