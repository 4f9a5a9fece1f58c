<#import "/common/macros.ftl" as m>
<@m.page title="${schoolName!}数据采集系统">
<p>${todayDate!} ${schoolName!} ${position!} ${loginName!}
 <a href="${base}/home!welcome.action">欢迎页</a> <a href="${base}/home!headWelcome.action">导航</a>
 <a href="${base}/home!logout.action">退出</a></p>
<h3>菜单</h3>
<iframe src="${base}/home!menus.action" width="100%" height="600"></iframe>
</@m.page>
