<#import "imp-macros.ftl" as i><@i.doc ["xnzrjsjbqk611"]/>
