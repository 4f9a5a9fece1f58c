<#import "/common/macros.ftl" as m>
<#import "/xtgl/usertree.ftl" as u>
<@m.page title="转发消息">
<form method="post" action="${base}/t_xtgl_xxtx!zhuanfa.action"><input type="hidden" name="idStr" value="${idStr!}"/>
<p>接收人(形如 &lt;登录名1&gt;&lt;登录名2&gt;) <input type="text" name="userIdStr"/> <a href="${base}/t_xtgl_xxtx!searchUser.action">查找用户</a></p>
<input type="submit" value="转发"/>
</form>
<#if cdjson?has_content><@u.tree cdjson?eval/></#if>
</@m.page>
