<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeForm act="t_notice" title="通知公告修改" n=model!{}/>
