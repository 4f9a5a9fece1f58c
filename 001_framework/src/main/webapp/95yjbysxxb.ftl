<#import "imp-macros.ftl" as i><@i.doc ["yjbysxx95"]/>
