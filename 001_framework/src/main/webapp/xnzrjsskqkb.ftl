<#import "imp-macros.ftl" as i><@i.doc ["xnzrjsskqk6121","xnzrjsjxgcl6122"]/>
