<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolList act="t_school" title="学校信息"/>
