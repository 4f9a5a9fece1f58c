<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="教师录入">
<@m.form action="${base}/t_teacher!save.action" fields=b.teacherFields hidden=["id","lastLN"]>
<p>所属部门 <@b.treeSelect name="department.id" url="t_teacher!inputTree.action" value=(department.id)!"" empty=false/></p>
<p>所在专业 <@b.treeSelect name="inmajor" url="t_teacher!majorName1.action" value=inmajor!""/></p>
</@m.form>
<@b.check url="t_teacher!ifQc.action?id=${id!}&jgbh" field="jgbh" msg="教工编号已存在" bad="true"/>
</@m.page>
