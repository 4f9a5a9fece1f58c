<#import "imp-macros.ftl" as i><@i.doc ["xnsjjd41"]/>
