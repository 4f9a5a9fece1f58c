<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolForm act="t_school" title="学校信息录入"/>
