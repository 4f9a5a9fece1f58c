<#import "/common/macros.ftl" as m>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<#if act == "t_flow_sjdqzt"><#assign title = "数据当前状态", hidden = ["id"], fields = {"业务ID":"ywsjid","审核状态":"zzshzt","审核信息":"shxx","提交人":"tjr","提交人姓名":"tjrName","提交时间":"tjsj","最后操作时间":"zhczsj"}>
<#else><#assign title = "流程信息", hidden = ["id"], fields = {"流程编号":"lcbh","名称":"name","时态动词":"stdx","详细信息URL":"xxurl","回调服务(Bean名或类名)":"hdfw",
 "提交后节点":"tjfzff","审核辅助字段":"shxszd","控制申请人提交(1是)":"sfklshrtj","保存表单(1是)":"sfblbdds","显示签名":"sfxsqm","备注":"bz"}></#if>
<@m.page title=title>
<@m.form action="${base}/${act}!save.action" fields=fields hidden=hidden><#if act == "t_flow_sjdqzt"><#assign lc = m.val(model, "tfljdpz.tflowlcpz.lcbh")>
<#if lc != ""><input type="hidden" name="lcbh" value="${lc}"/><#else><p>流程编号 <input type="text" name="lcbh" value="${lcbh!}"/></p></#if></#if></@m.form>
</@m.page>
