<#import "/common/macros.ftl" as m>
<@m.page title="权限查询">
<table border="1"><tr><th>分类</th><th>报表</th><th>采集员</th><th>部门审核</th><th>学校审核</th></tr>
<#list authorityReport![] as r><tr><td>${r[1]!}</td><td>${r[2]!}</td><td>${r[3]!}</td><td>${r[4]!}</td><td>${r[5]!}</td></tr></#list></table>
</@m.page>
