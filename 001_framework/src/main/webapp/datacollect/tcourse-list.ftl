<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="课程信息">
<form action="${base}/t_course.action">课程性质 <input name="courProperty" value="${courProperty!}"/> 课程类型 <input name="courType" value="${courType!}"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/t_course!input.action">新增</a> <a href="${base}/t_course!initImportDate.action">导入</a> <@b.export act="t_course"/></p>
<@m.table rows=page.result cols={"课程代码":"courseCode","课程名称":"courseName","课程性质":"courseProperty","课程类型":"courseType"} edit="${base}/t_course!input.action?id=" del="${base}/t_course!delete.action?checks="/>
<@m.pager action="${base}/t_course.action"/>
</@m.page>
