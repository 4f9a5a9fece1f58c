/*
 * Customizes the FreeMarker configuration Struts creates: tags may use either angle or square
 * bracket syntax, and version and support contact values from the framework properties become
 * shared variables with fixed defaults. Every Spring bean implementing TemplateDirectiveModel is
 * also shared under its bean name, so templates can call it as a directive.
 */
package org.zalvavio.framework.webinit;

import freemarker.template.Configuration;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;

import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.struts2.views.freemarker.FreemarkerManager;
import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class AppFreemarkerManager extends FreemarkerManager {

	@Override
	protected Configuration createConfiguration(ServletContext servletContext) throws TemplateException {
		Configuration configuration = super.createConfiguration(servletContext);
		configuration.setTagSyntax(Configuration.AUTO_DETECT_TAG_SYNTAX);
		ApplicationContext applicationContext = WebApplicationContextUtils
		.getRequiredWebApplicationContext(servletContext);
		Map beans=applicationContext.getBeansOfType(TemplateDirectiveModel.class);
		Properties prop=PFWConfigUtil.getInstance().getProperties();
		configuration.setSharedVariable("app_version",prop.getProperty("collection.version", "1.0.0"));
		configuration.setSharedVariable("app_support_qq",prop.getProperty("collection.support_qq", "100000000"));
		configuration.setSharedVariable("app_support_tel",prop.getProperty("collection.support_tel", "000-0000-0000"));
		for(Object key:beans.keySet()){
			Object obj=beans.get(key);
			if(obj!=null&&obj instanceof TemplateDirectiveModel){
				configuration.setSharedVariable((String) key,obj);
			} 
		}
		return configuration;
	}
}
