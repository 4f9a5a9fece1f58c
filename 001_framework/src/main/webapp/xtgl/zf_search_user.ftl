<#import "/common/macros.ftl" as m>
<@m.page title="查找用户">
<form method="post" action="${base}/t_xtgl_xxtx!searchUser.action">部门 <select name="department.id"><option value=""></option><#list departsList![] as d><option value="${d.id}">${d.bmmc!}</option></#list></select>
登录名 <input type="text" name="filter_LIKES_loginName"/> 姓名 <input type="text" name="filter_LIKES_name"/> <input type="submit" value="查询"/></form>
<@m.table rows=page.result cols={"登录名":"loginName","姓名":"name"}/>
<@m.pager action="${base}/t_xtgl_xxtx!searchUser.action"/>
</@m.page>
