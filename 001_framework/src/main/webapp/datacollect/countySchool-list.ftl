<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolList act="t_county_school" title="县属学校"/>
