<#import "imp-macros.ftl" as i><@i.doc ["jzxqk88"]/>
