<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="修改报表数据">
<form method="post" action="${base}/cjjg_cx!input.action">
<input type="hidden" name="id" value="${id!}"/><input type="hidden" name="rwId" value="${rwId!}"/><input type="hidden" name="bbId" value="${bbId!}"/>
<@j.fields bbcjsjxList![]/>
<input type="submit" value="保存"/>
</form>
</@m.page>
