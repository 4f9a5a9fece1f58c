<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeForm act="t_city_notice" title="市通知公告修改" n=model!{}/>
