<#import "imp-macros.ftl" as i><@i.doc ["zzjxglryjbqk82"]/>
