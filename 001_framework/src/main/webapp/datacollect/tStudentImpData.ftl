<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="学生数据导入"><@b.impForm act="t_student" tpl="/template/学生信息.xls"/></@m.page>
