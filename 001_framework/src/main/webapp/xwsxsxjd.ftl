<#import "imp-macros.ftl" as i><@i.doc ["xwsxjd42"]/>
