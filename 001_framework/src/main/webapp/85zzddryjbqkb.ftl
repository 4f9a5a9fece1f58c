<#import "imp-macros.ftl" as i><@i.doc ["zzddryjbxx85"]/>
