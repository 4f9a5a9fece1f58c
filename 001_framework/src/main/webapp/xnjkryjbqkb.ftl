<#import "imp-macros.ftl" as i><@i.doc ["xnjkryjbqk621"]/>
