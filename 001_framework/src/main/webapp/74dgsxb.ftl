<#import "imp-macros.ftl" as i><@i.doc ["dgsx74"]/>
