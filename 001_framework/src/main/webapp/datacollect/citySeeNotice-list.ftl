<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeList act="t_city_see_notice" title="市接收公告"/>
