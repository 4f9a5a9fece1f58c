<#import "/common/macros.ftl" as m>
<@m.page title="职工信息录入">
<@m.form action="${base}/xz_employee!save.action" fields={"职工号":"zgh","姓名":"xm","性别":"xb","出生日期":"csrq","民族":"mz","最高学历":"highestxl","学位":"degree","是否骨干教师":"ismainstay","是否聘请外部":"ss"}/>
</@m.page>
