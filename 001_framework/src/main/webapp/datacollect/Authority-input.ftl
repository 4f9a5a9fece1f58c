<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="权限组录入">
<@m.form action="${base}/t_authority!save.action" fields={"权限名称":"authorityName","权限编码":"authorityCode"}/>
<@b.check url="t_authority!decide.action?${id?has_content?then('id='+id+'&authorityName1', 'authorityName')}" field="authorityName" msg="权限名称已存在"/>
</@m.page>
