<#import "imp-macros.ftl" as i><@i.doc ["kcsz72"]/>
