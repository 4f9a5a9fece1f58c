<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolForm act="t_county_school" title="县属学校录入"/>
