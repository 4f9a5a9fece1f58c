<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolForm act="t_city_school" title="市属学校录入"/>
