<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="专业数据导入"><@b.impForm act="t_major" tpl="/template/专业信息.xls"/></@m.page>
