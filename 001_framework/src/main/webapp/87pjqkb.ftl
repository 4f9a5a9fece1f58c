<#import "imp-macros.ftl" as i><@i.doc ["pjqk87"]/>
