/*
 * Maps one String code to another through Zymc and Zybh, and returns a list as JSON text.
 */
package org.zalvavio.framework.datacollect.service;

/**
 * 高校型专业方法接口
 */
public interface ResZzzyService {
    public String listTojson();
    public String Zymc(String zydm);
    public String Zybh(String zymc);
    
}
