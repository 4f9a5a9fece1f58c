<#import "/common/macros.ftl" as m>
<@m.page title="已发送消息">
<p>标题: ${model.xxbt!}</p><p>接收人: ${model.xxjsr!} 时间: ${model.xxfssj!}</p>
<div>${model.xxzw!}</div>
<p>附件: <#list (model.xxfj!"")?split(":") as f><#if f != ""><a href="${base}/t_xtgl_xxtx!outBoxFileDownload.action?id=${model.id}&fileName=${f?url('UTF-8')}">${f}</a> </#if></#list></p>
</@m.page>
