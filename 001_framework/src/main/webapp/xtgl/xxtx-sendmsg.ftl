<#import "/common/macros.ftl" as m>
<@m.page title="发送消息">
<form method="post" action="${base}/t_xtgl_xxtx!savesendmsg.action" enctype="multipart/form-data">
<p>标题 <input type="text" name="xxbt"/></p>
<p>正文 <textarea name="xxzw"></textarea></p>
<p>接收人登录名 <input type="text" name="selUser"/> <input type="text" name="selUser"/> <input type="text" name="selUser"/></p>
<p>附件 <input type="file" name="xxfjf"/> <input type="file" name="xxfjf"/></p>
<input type="submit" value="发送"/>
</form>
</@m.page>
