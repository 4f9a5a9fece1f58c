<#import "imp-macros.ftl" as i><@i.doc ["zdsgcxb89"]/>
