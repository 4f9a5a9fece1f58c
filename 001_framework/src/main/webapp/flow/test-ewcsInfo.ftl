<#import "/common/macros.ftl" as m>
<@m.page title="额外参数">
<p>审核时的额外参数, 形如 ewcs_sjje:100,ewcs_sjje2:50</p>
</@m.page>
