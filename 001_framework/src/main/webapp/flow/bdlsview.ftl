<#import "/common/macros.ftl" as m>
<@m.page title="流转日志">
<p>处理人: ${(lzrzent.bz)!} 时间: ${(lzrzent.shsj)!} 意见: ${(lzrzent.shyj)!}</p>
<div>${(lzrzent.bdls)!}</div>
</@m.page>
