<#import "imp-macros.ftl" as i><@i.doc ["yjbysjyqkb762"]/>
