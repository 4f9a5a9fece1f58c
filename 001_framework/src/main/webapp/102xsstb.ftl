<#import "imp-macros.ftl" as i><@i.doc ["xsstb102"]/>
