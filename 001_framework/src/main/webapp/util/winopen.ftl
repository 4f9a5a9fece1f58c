<#import "/common/macros.ftl" as m>
<#-- 保存等操作完成后的提示页: 显示提示信息, 返回列表 -->
<@m.page title="提示"><p><a href="javascript:history.go(-2)">返回</a></p></@m.page>
