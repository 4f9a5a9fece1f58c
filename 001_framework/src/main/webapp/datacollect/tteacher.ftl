<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="教师信息">
<p><a href="${base}/t_teacher!input.action">新增</a> <a href="${base}/t_teacher!initImportData.action">导入</a> <@b.export act="t_teacher"/></p>
<@m.table rows=page.result cols=b.teacherFields + {"所属部门":"department.bmmc","所在专业":"inmajor"} edit="${base}/t_teacher!input.action?id=" del="${base}/t_teacher!delete.action?checks="/>
<@m.pager action="${base}/t_teacher.action"/>
</@m.page>
