<#import "/common/macros.ftl" as m>
<@m.page title="采集数据">
<table border="1"><#list bbcjsjxList![] as x><tr><td>${x.sjxmc!}</td><td>${x.value!}</td></tr></#list></table>
<p>状态: ${(tBbcjJgb.status)!} 审核意见: ${(tBbcjJgb.remark)!}</p>
</@m.page>
