<#import "/common/macros.ftl" as m>
<@m.page title="流程节点">
<@m.form action="${base}/t_flow_jdpz!save.action" hidden=["id","yeid"] fields={"节点编号":"lcjdbh","序号":"xh","名称":"name","时态动词":"stdx",
 "处理方式(1或签 0会签)":"clxx","通过后节点(编号/END/方法(值:节点))":"gtnextnode","不通过后节点":"bgtnextnode","额外参数":"ewcs","备注":"bz"}>
<p>处理人(登录名,逗号分隔) <input type="text" name="selUser" value="<#list selUser![] as u>${u.loginName}<#if u_has_next>,</#if></#list>"/></p>
</@m.form>
</@m.page>
