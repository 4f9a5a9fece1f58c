<#import "imp-macros.ftl" as i><@i.doc ["zzjxyjryjbqk86"]/>
