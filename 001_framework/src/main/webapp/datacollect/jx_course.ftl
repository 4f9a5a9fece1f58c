<#import "/common/macros.ftl" as m>
<@m.page title="教学科目">
<@m.table rows=page.result cols={"专业代码":"zydm","专业名称":"zymd","课程代码":"kcdm","课程名称":"kcmc","课程性质":"kcxz","课程类型":"kclx","总课时":"zks","实验学时":"syxs","考试方式":"ksfs"}/>
<@m.pager action="${base}/j_xcourse.action"/>
</@m.page>
