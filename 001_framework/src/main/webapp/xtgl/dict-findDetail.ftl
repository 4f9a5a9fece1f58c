<#import "/common/macros.ftl" as m>
<@m.page title="数据字典查询">
<@m.table rows=page.result cols={"代码":"dm","名称":"name","类型":"type","上级":"parent.name"}/>
<@m.pager action="${base}/dict!findDetail.action"/>
</@m.page>
