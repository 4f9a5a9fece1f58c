<#import "imp-macros.ftl" as i><@i.doc ["zydtr712"]/>
