<#import "/common/macros.ftl" as m>
<@m.page title="完成率详细">
<#assign v = rateInformationViewVo>
<table border="1"><tr><td>应填报</td><td>${v.allAddCnt!}</td></tr><tr><td>未填报</td><td>${v.noWriteCnt!}</td></tr><tr><td>未完成</td><td>${v.noComTCnt!}</td></tr>
<tr><td>通过</td><td>${v.passCnt!}</td></tr><tr><td>待审核</td><td>${v.waitReview!}</td></tr></table>
</@m.page>
