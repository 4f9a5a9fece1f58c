<#import "imp-macros.ftl" as i><@i.doc ["zyzhdb104"]/>
