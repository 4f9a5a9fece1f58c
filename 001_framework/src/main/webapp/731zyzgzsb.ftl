<#import "imp-macros.ftl" as i><@i.doc ["zyzgz731"]/>
