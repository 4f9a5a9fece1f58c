<#include "user-macros.ftl">
<@form title="用户录入" roles=listRole>
<tr><td>用户类型</td><td><select name="userType"><#list ["2","3","4"] as t><option<#if ((model.userType)!"3") == t> selected</#if>>${t}</option></#list></select> (2市 3学校 4县)</td></tr>
<tr><td>区域</td><td><select name="regionId.id"><option value=""></option><#list listRegion![] as r><option value="${r.id}"<#if ((model.regionId.id)!"") == r.id> selected</#if>>${r.cityName!}${r.countyName!}</option></#list></select></td></tr>
<tr><td>学校</td><td><select name="schoolId.id"><option value=""></option><#list listSchool![] as s><option value="${s.id}"<#if ((model.schoolId.id)!"") == s.id> selected</#if>>${s.schoolName!}</option></#list></select></td></tr>
</@form>
