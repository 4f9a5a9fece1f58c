<#import "imp-macros.ftl" as i><@i.doc ["gczl96"]/>
