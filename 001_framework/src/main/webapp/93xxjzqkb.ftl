<#import "imp-macros.ftl" as i><@i.doc ["shjzqk93"]/>
