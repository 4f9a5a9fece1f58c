<#import "/common/macros.ftl" as m>
<#import "/xtgl/usertree.ftl" as u>
<@m.page title="写消息">
<form method="post" action="${base}/txtgl_xxtx_outbox!save.action" enctype="multipart/form-data">
<p>标题 <input type="text" name="xxbt"/></p>
<p>正文 <textarea name="xxzw"></textarea></p>
<p>接收人(形如 &lt;登录名1&gt;&lt;登录名2&gt;) <input type="text" name="selUserStr"/></p>
<p>附件 <input type="file" name="xxfjf"/> <input type="file" name="xxfjf"/></p>
<input type="submit" value="发送"/>
</form>
<#if cdjson?has_content><@u.tree cdjson?eval/></#if>
</@m.page>
