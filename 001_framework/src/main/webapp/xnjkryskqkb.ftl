<#import "imp-macros.ftl" as i><@i.doc ["xnjkryskqk6221","xnjkryjxgzl6222"]/>
