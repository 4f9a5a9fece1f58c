<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<#assign a = "${base}/bbcj_sjtb">
<#assign q = "rwid=${rwid!}&bbid=${bbid!}">
<@m.page title="数据填报: ${(tBbpzCjbbpzb.mc)!}">
<p><a href="${a}!input.action?${q}&shlxflag=${shlxflag!}">新增</a> <a href="${a}!deleteAll.action?${q}">全部删除</a> <a href="${a}!copy.action?${q}&mbbbid=${(tBbpzCjbbpzb.TBbpzBbxx.id)!}&bbdm=${(tBbpzCjbbpzb.bbdm)!}">复制往期</a></p>
<form method="get" action="${a}!init.action"><input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/>关键字 <input name="gjzcx" value="${gjzcx!}"/> <input type="submit" value="查询"/></form>
<form method="post" action="${a}!delete.action"><input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/><input type="hidden" name="shlxflag" value="${shlxflag!}"/>
<@j.grid rows=page.result head=btxxList![]; rid><a href="${a}!update.action?${q}&id=${rid}&shlxflag=${shlxflag!}">修改</a> <a href="${a}!seeInfo.action?id=${rid}">审核意见</a></@j.grid>
<input type="submit" value="删除选中"/> <input type="submit" value="提交选中" onclick="this.form.action='${a}!commit.action'"/>
<input type="submit" value="批量修改" onclick="var s='';for(var i=0;i<this.form.checks.length||0;i++)if(this.form.checks[i].checked)s+=this.form.checks[i].value+',';if(this.form.checks.value)s=this.form.checks.value;this.form.action='${a}!batchUpdate.action?id='+s"/></form>
<@m.pager action="${a}!init.action?${q}"/>
</@m.page>
