<#import "/common/macros.ftl" as m>
<@m.page title="审核意见">
<table border="1"><tr><th>审核人</th><th>状态</th><th>审核时间</th><th>意见</th></tr>
<#list listShrz![] as r><tr><td>${(r.shrcode.name)!}</td><td>${r.status!}</td><td>${r.chktime!}</td><td>${r.remark!}</td></tr></#list></table>
</@m.page>
