<#import "imp-macros.ftl" as i><@i.doc ["jfsr51"]/>
