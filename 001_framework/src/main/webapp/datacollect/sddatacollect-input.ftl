<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="版本录入">
<@m.form action="${base}/t_version!save.action" fields={"版本名称":"versionName","是否有效(1是0否)":"isValid","备注":"remark"}/>
<@b.check url="t_version!checkVerName.action?oldvername=${versionName!}&versionName" field="versionName" msg="版本名称已存在"/>
</@m.page>
