<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="学生录入"><@m.form action="${base}/t_student!save.action" fields=b.studentFields/></@m.page>
