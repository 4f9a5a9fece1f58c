<#import "imp-macros.ftl" as i><@i.doc ["jbqk21","cyjxlxxs22","zdjzmj31","gctszl32","ylsdmtjsyysjf33","xyw34","gdzc35"]/>
