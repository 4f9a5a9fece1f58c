<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolList act="t_city_school" title="市属学校"/>
