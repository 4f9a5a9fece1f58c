<#import "imp-macros.ftl" as i><@i.doc ["kszy711"]/>
