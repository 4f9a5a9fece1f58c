<#import "imp-macros.ftl" as i><@i.doc ["zzzsjyzdryjbqk84"]/>
