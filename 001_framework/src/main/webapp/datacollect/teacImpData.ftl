<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="教师数据导入"><@b.impForm act="t_teacher" tpl="/t_teacher!downloadModel1.action?tableName=t_teacher"/></@m.page>
