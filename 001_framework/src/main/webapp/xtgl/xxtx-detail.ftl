<#import "/common/macros.ftl" as m>
<@m.page title="消息">
<p>标题: ${model.xxbt!}</p><p>发送人: ${model.xxfsr!} 时间: ${model.xxfssj!} 阅读时间: ${model.cysj!}</p>
<div>${model.xxzw!}</div>
<p>附件: <#list (model.xxfj!"")?split(":") as f><#if f != ""><a href="${base}/t_xtgl_xxtx!fileDownload.action?id=${model.id}&fileName=${f?url('UTF-8')}">${f}</a> </#if></#list></p>
<p><a href="${base}/t_xtgl_xxtx!xxtxReply.action?id=${model.id}">回复</a> <a href="${base}/t_xtgl_xxtx!initZhuanFa.action?hidfy=${model.id}">转发</a></p>
</@m.page>
