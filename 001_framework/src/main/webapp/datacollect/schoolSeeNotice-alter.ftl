<#import "/datacollect/base-macros.ftl" as b>
<@b.noticeForm act="t_school_see_notice" title="学校接收公告修改" n=model!{}/>
