<#import "/common/macros.ftl" as m>
<@m.page title="审核意见">
<@m.table rows=listShrz![] cols={"审核人":"shrcode.name","状态":"status","审核时间":"chktime","意见":"remark"}/>
</@m.page>
