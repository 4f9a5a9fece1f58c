<#import "imp-macros.ftl" as i><@i.doc ["xwjzjsskqk6321","xwjzjsjxgzl6322"]/>
