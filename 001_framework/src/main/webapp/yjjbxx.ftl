<#import "imp-macros.ftl" as i><@i.doc ["xm11","lx12","xsjh13","zsfs14","qzxs15"]/>
