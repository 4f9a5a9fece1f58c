<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeList act="t_notice" title="通知公告"/>
