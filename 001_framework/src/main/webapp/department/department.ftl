<#include "dept-macros.ftl">
<@m.page title="部门信息">
<p><a href="${url}!input.action">新增</a> <a href="${url}!listTreeView.action">部门树</a> <a href="${url}!bmcx.action">部门查询</a> <a href="${url}!inputTree.action">部门树(JSON)</a></p>
<@m.table rows=page.result cols={"部门名称":"bmmc","部门代码":"bmdm","网址":"url","上级部门":"parent.bmmc"} edit="${url}!input.action?id=" del="${url}!delete.action?checks="/>
<@m.pager action="${url}.action"/>
</@m.page>
