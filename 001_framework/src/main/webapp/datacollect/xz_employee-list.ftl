<#import "/common/macros.ftl" as m>
<@m.page title="职工信息">
<p><a href="${base}/xz_employee!input.action">新增</a></p>
<@m.table rows=page.result cols={"职工号":"zgh","姓名":"xm","性别":"xb","出生日期":"csrq","民族":"mz","最高学历":"highestxl","学位":"degree"} edit="${base}/xz_employee!input.action?id=" del="${base}/xz_employee!delete.action?checks="/>
<@m.pager action="${base}/xz_employee.action"/>
</@m.page>
