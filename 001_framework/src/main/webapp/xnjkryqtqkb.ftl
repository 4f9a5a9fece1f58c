<#import "imp-macros.ftl" as i><@i.doc ["xnjkryqkqk623"]/>
