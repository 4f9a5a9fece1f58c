<#import "/common/macros.ftl" as m>
<@m.page title="课程录入">
<@m.form action="${base}/t_course!save.action" fields={"课程代码":"courseCode","课程名称":"courseName","课程性质":"courseProperty","课程类型":"courseType"}/>
</@m.page>
