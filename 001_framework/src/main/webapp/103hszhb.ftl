<#import "imp-macros.ftl" as i><@i.doc ["hszhb103"]/>
