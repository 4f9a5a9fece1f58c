<#import "/common/macros.ftl" as m>
<@m.page title="在线用户">
<p><a href="${base}/system/listener!history.action">历史记录</a> <a href="${base}/system/listener!historyConfig.action">记录配置</a></p>
<table border="1"><tr><th>登录名</th><th>状态</th><th>IP</th><th>登录次数</th><th>最后时间</th><th>操作</th><th></th></tr>
<#list page.result![] as l><tr><td>${l.loginName!}</td><td>${l.status!}</td><td>${l.ip!}</td><td>${l.loginCount}</td><td>${(l.lastLoginTime?string("yyyy-MM-dd HH:mm:ss"))!}</td><td>${l.done!}</td>
<td><a href="${base}/system/listener!listTrailLog.action?trailLog.loginName=${l.loginName?url('UTF-8')}">轨迹</a> <a href="${base}/system/listener!expire.action?listener.loginName=${l.loginName?url('UTF-8')}">强制下线</a></td></tr></#list></table>
<@m.pager action="${base}/system/listener.action"/>
</@m.page>
