<#import "/common/macros.ftl" as m>
<@m.page title="用户查询">
<form action="${base}/util/user!findDetail.action">姓名 <input name="filter_LIKES_name"/> 登录名 <input name="filter_LIKES_loginName"/> <input type="submit" value="查询"/></form>
<@m.table rows=page.result cols={"登录名":"loginName","姓名":"name","邮箱":"email","手机":"mobilePhone","部门":"department.bmmc"}/>
<@m.pager action="${base}/util/user!findDetail.action"/>
</@m.page>
