<#import "imp-macros.ftl" as i><@i.doc ["jfzcd52"]/>
