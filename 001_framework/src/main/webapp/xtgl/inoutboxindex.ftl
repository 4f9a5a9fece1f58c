<#import "/common/macros.ftl" as m>
<@m.page title="站内消息">
<p><a href="${base}/t_xtgl_xxtx!yhxxtx.action">收件箱</a> <a href="${base}/txtgl_xxtx_outbox.action">发件箱</a>
<a href="${base}/txtgl_xxtx_outbox!newOutBox.action">写消息</a> <a href="${base}/t_xtgl_xxtx!sendmsg.action">快速发送</a></p>
</@m.page>
