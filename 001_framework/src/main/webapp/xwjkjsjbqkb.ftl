<#import "imp-macros.ftl" as i><@i.doc ["xwjkjsjbqk641"]/>
