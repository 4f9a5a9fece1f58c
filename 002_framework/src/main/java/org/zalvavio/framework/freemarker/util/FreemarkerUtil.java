/*
 * Renders FreeMarker template source text into a string by filling it with a data map. Each call
 * builds its own Configuration and StringTemplateLoader, registers the source under a
 * time-suffixed name, loads it back and processes it into a StringWriter. Because nothing is
 * shared between calls, no template is cached across them. Any failure comes back as a
 * RuntimeException that wraps the cause. main renders one template twice with different data as a
 * demonstration.
 */
package org.zalvavio.framework.freemarker.util;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * freemarker模版的工具类
 *
 */
public class FreemarkerUtil {

    /**
     *根据模版源字符串获得模版生成的静态文件
     * @param templateName 模版名称，防止重名，必须唯一
     * @param templateSource 模版源
     * @param values 模版数据
     * @return String 模版生成的静态文件串
     */
    public static String template2static(String templateName,String templateSource,Map values){
        String outhtml="";
        Template template;
        // The millisecond suffix gives the registration a call-specific name, so reusing a name
        // such as "viewuser" with other source never meets a stored template.
        templateName=templateName+System.currentTimeMillis();//防止模版加载重复的问题
        Configuration freemarkerCfg = new Configuration();
        StringTemplateLoader loader=new StringTemplateLoader();
        // The current time serves as the last-modified stamp that the loader reports for this
        // source.
        loader.putTemplate(templateName, templateSource, System.currentTimeMillis());
        freemarkerCfg.setTemplateLoader(loader);
        try {
            template = freemarkerCfg.getTemplate(templateName);
            template.setEncoding("UTF-8");
            StringWriter writer = new StringWriter();
            template.process(values, writer);
            outhtml=writer.toString();
        } catch (Exception e) {
           // The message carries the suffixed name, not the name the caller passed in.
           throw new RuntimeException("Failed to render template " + templateName, e);
        }
        return outhtml;
    }

    public static void main(String[] arg){
        String templateName="viewuser";
        // ?if_exists prints nothing for a missing value, and dep['name'] is read only when dep
        // exists, so either key can be left out of the map.
        String templateSource="<div>用户名：${userName?if_exists}==部门名称：<#if dep?exists>${dep['name']?if_exists}</#if></div>";
        
        Map<String,Object> values = new HashMap<String,Object>();
        values.put("userName", "管理员");
        Map dep = new HashMap();
        dep.put("name", "depName");
        values.put("dep", dep);
        System.out.println(FreemarkerUtil.template2static(templateName, templateSource, values));
        
        //test
        Map<String,Object> values2 = new HashMap<String,Object>();
        values2.put("userName", "管理员12");
        Map dep2= new HashMap();
        dep2.put("name", "depName12");
        values2.put("dep", dep2);
        System.out.println(FreemarkerUtil.template2static(templateName, templateSource, values2));
    }
}
