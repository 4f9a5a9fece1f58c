<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeList act="t_see_notice" title="接收公告"/>
