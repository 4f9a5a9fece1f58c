<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="学生录入"><@m.form action="${base}/t_student!save.action" fields=b.studentFields/>
<@b.check url="t_student!ifQc.action?id=${id!}&studentCode" field="studentCode" msg="学号已存在" bad="true"/>
</@m.page>
