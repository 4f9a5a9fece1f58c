<#import "/datacollect/kpi-macros.ftl" as k>
<@k.sheet title="各校的烧锅炉的种类及数量" list=tempaa6List![]/>
