<#import "imp-macros.ftl" as i><@i.doc ["yjbyshzjshjspxqk732"]/>
