<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeForm act="t_see_notice" title="接收公告修改" n=model!{}/>
