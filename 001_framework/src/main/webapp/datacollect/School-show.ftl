<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolShow act="t_school" title="学校信息"/>
