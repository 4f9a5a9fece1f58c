<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeList act="t_city_notice" title="市通知公告"/>
