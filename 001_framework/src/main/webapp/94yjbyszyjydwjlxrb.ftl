<#import "imp-macros.ftl" as i><@i.doc ["yjbyszyjydwylxr94"]/>
