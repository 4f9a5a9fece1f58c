<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolShow act="t_county_school" title="县属学校"/>
