<#import "/datacollect/base-macros.ftl" as b>
<@b.schoolShow act="t_city_school" title="市属学校"/>
