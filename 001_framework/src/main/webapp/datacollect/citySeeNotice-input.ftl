<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeForm act="t_city_see_notice" title="市接收公告录入" n=model!{}/>
