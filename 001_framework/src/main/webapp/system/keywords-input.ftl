<#import "/common/macros.ftl" as m>
<@m.page title="新增关键字">
<form method="post" action="${base}/system/keywords!save.action">关键字 <input name="checks"/> <input type="submit" value="保存"/></form>
</@m.page>
