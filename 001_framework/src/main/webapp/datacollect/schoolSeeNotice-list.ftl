<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeList act="t_school_see_notice" title="学校接收公告"/>
