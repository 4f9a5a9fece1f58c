<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="${(tSchool.schoolName)!} 报表">
<table><tr><td valign="top"><@j.rtree childOneList![] "rwid=${rwid!}&jrbs=${jrbs!}"/></td><td valign="top"><@j.rtree childTwoList![] "rwid=${rwid!}&jrbs=${jrbs!}"/></td></tr></table>
</@m.page>
