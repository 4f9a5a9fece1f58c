<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="专业录入">
<@m.form action="${base}/t_major!save.action" fields={"专业代码":"majorCode","设置年月":"setDate","首次招生年月":"firstDate","重点专业":"emphasis","专业负责人":"foregoer"}>
<p>专业方向 <#list majorDirs![] as d><input name="majorDirArr" value="${d.majorDirName!}"/> </#list><input name="majorDirArr"/>
 <input type="hidden" name="majorDirFlag" value="true"/></p>
</@m.form>
<@b.check url="t_major!checkMajorCode.action?id=${id!}&majorCodeInput" field="majorCode" msg="专业代码已存在"/>
</@m.page>
