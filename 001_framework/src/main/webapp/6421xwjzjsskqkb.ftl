<#import "imp-macros.ftl" as i><@i.doc ["xwjkjsskqk6421","xwjkjsskqk6422"]/>
