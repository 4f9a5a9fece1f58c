<#import "imp-macros.ftl" as i><@i.doc ["jgsz16"]/>
