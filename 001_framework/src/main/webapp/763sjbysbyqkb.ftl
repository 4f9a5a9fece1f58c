<#import "imp-macros.ftl" as i><@i.doc ["sjbysjyqkb763"]/>
