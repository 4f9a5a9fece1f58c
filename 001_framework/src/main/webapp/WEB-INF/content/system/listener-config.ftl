<#import "/common/macros.ftl" as m>
<@m.page title="新增记录配置">
<form method="post" action="${base}/system/listener!historyConfigSave.action">记录的地址 <input name="path"/> <input type="submit" value="保存"/></form>
</@m.page>
