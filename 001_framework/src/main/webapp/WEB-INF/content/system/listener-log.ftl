<#import "/common/macros.ftl" as m>
<@m.page title="用户轨迹">
<@m.table rows=page.result cols={"登录名":"loginName","地址":"url","时间":"optionDate"}/>
</@m.page>
