<#import "imp-macros.ftl" as i><@i.doc ["xwjzjsjbqk631"]/>
