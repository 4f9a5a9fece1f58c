<#import "imp-macros.ftl" as i><@i.doc ["sxsthszhhjb973"]/>
