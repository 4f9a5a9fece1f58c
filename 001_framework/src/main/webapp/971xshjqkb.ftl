<#import "imp-macros.ftl" as i><@i.doc ["xshjqk971"]/>
