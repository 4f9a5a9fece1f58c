<#import "/common/macros.ftl" as m>
<@m.page title="回复消息">
<p>原消息: ${model.xxbt!} (${model.xxfsr!})</p>
<form method="post" action="${base}/t_xtgl_xxtx!saveXxtxReply.action" enctype="multipart/form-data"><input type="hidden" name="id" value="${model.id}"/>
<p>回复内容 <textarea name="replyInfo"></textarea></p>
<p>附件 <input type="file" name="xxfj"/></p>
<input type="submit" value="回复"/>
</form>
</@m.page>
