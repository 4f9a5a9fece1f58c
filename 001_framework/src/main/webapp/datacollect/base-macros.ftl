<#-- 基础数据页面的公共宏. 用法: <#import "/datacollect/base-macros.ftl" as b> -->
<#import "/common/macros.ftl" as m>

<#-- 导入页: 上传.xls到 act!method.action; tpl 为模板下载地址 -->
<#macro impForm act method="importData" tpl="">
<form method="post" enctype="multipart/form-data" action="${base}/${act}!${method}.action">
<p>Excel文件(.xls): <input type="file" name="file"/> <input type="submit" value="导入"/></p>
</form>
<#if tpl != ""><p><a href="${base}${tpl}">下载导入模板</a></p></#if>
<p><a href="${base}/${act}.action">返回</a></p>
</#macro>

<#-- 导入结果 -->
<#macro impResult>
<p>成功${rightCnt!0}条, 错误${errCnt!0}条, 重复${repCnt!0}条</p>
<#list errList![] as e><p class="error">${e}</p></#list>
<#list repList![] as r><p>${r}</p></#list>
<#if backUrl??><a href="${base}${backUrl}">返回</a></#if>
</#macro>

<#-- 导出: act!dataUpload 生成文件并返回其路径, 再由 act!downLoad 下载 -->
<#macro export act>
<button type="button" onclick="fetch('${base}/${act}!dataUpload.action').then(function(r){return r.text()}).then(function(p){location='${base}/${act}!downLoad.action?downPath='+encodeURIComponent(p)})">导出</button>
</#macro>

<#-- 下拉框: list 为 KeyValueBean 列表 -->
<#macro select name list value="">
<select name="${name}"><option value=""></option><#list list![] as o><option value="${o.key!}"<#if (o.key!) == value> selected</#if>>${o.value!}</option></#list></select>
</#macro>

<#-- 通知公告的列表、录入、修改页; act 为动作名 -->
<#macro noticeList act title>
<@m.page title=title>
<form action="${base}/${act}.action">标题 <input name="filter_LIKES_title" value="${filter_LIKES_title!}"/> 对象 <input name="filter_LIKES_noticeObj" value="${noticeObj!}"/>
 发布(1是0否) <input name="filter_LIKES_isRelease" value="${isRelease!}"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/${act}!input.action">新增</a></p>
<@m.table rows=page.result cols={"标题":"title","公告对象":"noticeObj","已发布":"isRelease","日期":"addDate","发布人":"addUser.name"} del="${base}/${act}!delete.action?checks="/>
<#list page.result as n><a href="${base}/${act}!alter.action?ids=${n.id}">修改</a> <a href="${base}/${act}!close.action?id=${n.id}">发布</a> <a href="${base}/${act}!open.action?id=${n.id}">取消发布</a> ${n.title!}<br/></#list>
<@m.pager action="${base}/${act}.action"/>
</@m.page>
</#macro>

<#macro noticeForm act title n>
<@m.page title=title>
<form method="post" action="${base}/${act}!save.action"><input type="hidden" name="id" value="${n.id!}"/>
<p>标题 <input name="title" value="${n.title!}"/> 公告对象 <input name="noticeObj" value="${n.noticeObj!}"/></p>
<p><textarea name="content" rows="8" cols="60">${n.content!}</textarea></p>
<input type="submit" value="保存"/></form>
</@m.page>
</#macro>

<#-- 学校信息的列表、录入、查看页 -->
<#assign schoolCols = {"学校名称":"schoolName","学校代码":"schoolCode","省":"province","市":"city","县":"county","办学类型":"schoolStyle","举办者":"schoolBelongs","地址":"schoolAddress"}>
<#assign schoolFields = {"学校名称":"schoolName","学校代码":"schoolCode","办学类型":"schoolStyle","举办者":"schoolBelongs","地址":"schoolAddress","建校日期":"buidlDate","上级主管部门":"superiorDepartments","法人":"legalName","职务":"position","手机":"mobile","电话":"phone","邮箱":"email","传真":"fax","网址":"schoolWebSite","用户类型":"userType"}>
<#macro schoolList act title>
<@m.page title=title>
<p><a href="${base}/${act}!input.action">新增</a></p>
<@m.table rows=page.result cols=schoolCols edit="${base}/${act}!input.action?id=" del="${base}/${act}!delete.action?checks="/>
<#list page.result as s><a href="${base}/${act}!show.action?id=${s.id}">查看 ${s.schoolName!}</a><br/></#list>
<@m.pager action="${base}/${act}.action"/>
</@m.page>
</#macro>
<#macro schoolForm act title>
<@m.page title=title>
<#if provinceList??><@m.form action="${base}/${act}!save.action" fields=schoolFields>
<p>省 <@select name="province" list=provinceList value=province!""/> 市 <@select name="city" list=cityList![] value=city!""/> 县 <@select name="county" list=regionList![] value=county!""/></p>
</@m.form><#else><@m.form action="${base}/${act}!save.action" fields={"省":"province","市":"city","县":"county"} + schoolFields/></#if>
</@m.page>
</#macro>
<#macro schoolShow act title>
<@m.page title=title>
<table border="1"><#list (schoolCols + schoolFields)?keys as k><tr><td>${k}</td><td>${m.val(model!{}, (schoolCols + schoolFields)[k])}</td></tr></#list></table>
<p><a href="${base}/${act}.action">返回</a></p>
</@m.page>
</#macro>

<#assign studentFields = {"序号":"sequenceNumber","学号":"studentCode","姓名":"studentName","性别":"studentSex","民族":"studentNation","电子邮箱":"studentEmail","是否订单培养":"isOrder","学制":"schoolSystem","入学日期":"schoolDate","院系":"departmentSystem","班级代码":"classCode","班级名称":"className","专业代码":"zyCode","专业名称":"zyName","专业技能方向":"zyjnfxName"}>
<#assign teacherFields = {"教工编号":"jgbh","姓名":"xm","性别":"xb","出生日期":"csrq","民族":"mz","学历":"xl","学位":"xw","是否骨干教师":"ggjs","是否双师型教师":"ssxjs","是否名师":"ms","职务":"zw","所学专业":"major","教师类型":"jslx"}>

<#-- 树形下拉框: url 返回 [{id,text,children}] 的json; value 为选中项的id或名称(text) -->
<#macro treeSelect name url value="" empty=true>
<select name="${name}"><#if empty><option value=""></option></#if></select>
<script>(function(s){fetch('${base}/${url}').then(function(r){return r.json()}).then(function add(l){l.forEach(function(d){
 s.add(new Option(d.text,d.id,false,d.id=='${value}'||d.text=='${value}'));if(d.children)add(d.children);});});})(document.getElementsByName('${name}')[0]);</script>
</#macro>

<#-- 重复检查: 提交前以字段值请求 url(以参数名结尾), 回答为 bad 时提示 msg 并不提交 -->
<#macro check url field msg bad="false">
<script>(function(f){f.onsubmit=function(){fetch('${base}/${url}='+encodeURIComponent(f['${field}'].value)).then(function(r){return r.text()})
 .then(function(t){if(t=='${bad}')alert('${msg}');else f.submit();});return false;};})(document.forms[document.forms.length-1]);</script>
</#macro>
