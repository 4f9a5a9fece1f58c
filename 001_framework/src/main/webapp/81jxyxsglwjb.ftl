<#import "imp-macros.ftl" as i><@i.doc ["jxyxsglwj81"]/>
