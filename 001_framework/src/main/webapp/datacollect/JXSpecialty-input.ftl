<#import "/common/macros.ftl" as m>
<@m.page title="教学专业"><p>教学专业数据来自数据中心, 不在此录入.</p><p><a href="${base}/j_xspecialty.action">返回</a></p></@m.page>
