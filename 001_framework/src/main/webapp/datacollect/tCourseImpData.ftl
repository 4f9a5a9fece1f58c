<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="课程数据导入"><@b.impForm act="t_course" tpl="/template/课程信息.xls"/></@m.page>
