<#import "/common/macros.ftl" as m>
<@m.page title="修改认证信息">
<@m.form action="${base}/certification/certification!update.action" fields={"学校名称":"schoolName",
 "负责人":"zgName","负责人职务":"zgZw","负责人电话":"zgTel","负责人手机":"zgPhone","负责人性别":"zgSex","负责人部门":"zgDepart","负责人邮箱":"zgEmail",
 "填报人":"cjName","填报人职务":"cjZw","填报人电话":"cjTel","填报人手机":"cjPhone","填报人性别":"cjSex","填报人部门":"cjDepart","填报人邮箱":"cjEmail"}/>
</@m.page>
