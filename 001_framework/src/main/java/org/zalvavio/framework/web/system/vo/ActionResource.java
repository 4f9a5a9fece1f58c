/*
 * Describes one Struts action as a security Resource for deployment. getResource builds it lazily
 * from the namespace and action name, and collects an Authority for each qualifying method found
 * by instantiating the action class and reflecting over its class chain. Static helpers form
 * authority names, and flagMap labels the deploy flag.
 */
package org.zalvavio.framework.web.system.vo;

import com.opensymphony.xwork2.ActionSupport;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Resource;

public class ActionResource {
	public static final String FLAG_IS_DEPLOY = "1";
	public static final String FLAG_NOT_DEPLOY = "2";


	public static Map<String, String> flagMap = new HashMap<String, String>();

	/**
	 * 获得权限的名称
	 * @param actionName
	 * @param methodName
	 * @return
	 */
	public static String getAuthorityName(String actionName,String methodName){
		// For action resource and method list this gives A_resource_list.
		return "A_"+actionName+"_"+methodName;
	}

	public static String getAuthorityName(String actionName){
		return "A_"+actionName;
	}

	public String getFlagName() {
		// Null for any flag other than the two constants.
		return flagMap.get(flag);
	}

	private String flag=FLAG_NOT_DEPLOY;
	private String actionClass;//actionClasss路径
	private String nameSpace;//路径
	private String actionName;//action名称
	private Resource resource;

	static {
		flagMap.put(FLAG_IS_DEPLOY, "已部署");
		flagMap.put(FLAG_NOT_DEPLOY, "未部署");
	}

	public ActionResource(String actionClass, String nameSpace,
			String actionName) {
		super();
		this.actionClass = actionClass;
		// A root namespace of / becomes empty so the value is /resource rather than //resource;
		// /security with resource gives /security/resource.
		if (!"/".equals(nameSpace)) {
			this.nameSpace = nameSpace;
		} else
			this.nameSpace = "";
		this.actionName = actionName;
	}

	public ActionResource(Resource resource) {
		this.resource = resource;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}



	public String getActionName() {
		return actionName;
	}

	public String getNameSpace() {
		return nameSpace;
	}

	/**
	 * Built once and cached; a resource passed to the constructor is returned as is.
	 */
	public Resource getResource() {
		if (resource == null) {
			resource = new Resource();
			resource.setName(actionName);
			resource.setResourceType("url");
			resource.setValue(getValue());
			resource.setAuthorityList(getAllAuthoritys());
		}
		return resource;
	}

	private String getValue() {
		return nameSpace + "/" + actionName;
	}

	private Object getActionObject() {
		try {
			// Needs a public no-arg constructor; any failure is printed and null returned, which
			// leaves the authority list null.
			return Class.forName(actionClass).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	private Set<Authority> getAllAuthoritys() {
		Object object = getActionObject();
		if (object == null) {
			return null;
		}
		Set<Authority> children = new HashSet<Authority>();
		// Walks from the concrete class upward and stops before ActionSupport, so methods declared
		// there or above are not collected.
		for (Class<?> superClass = object.getClass(); superClass != ActionSupport.class; superClass = superClass.getSuperclass()) {
			try {
				Method[] methods = superClass.getDeclaredMethods();// 本类的所有函数
				for (int i = 0; i < methods.length; i++) {
					Method method = methods[i];
					Authority child = getAuthorityByMethod(method);
					if (child != null) {
						children.add(child);
					}
				}
			} catch (Exception e) {
			}
		}
		return children;
	}

	private Authority getAuthorityByMethod(Method method) {
		Authority authority = null;
		// The modifier test requires exactly public, so a public final or public static method
		// (modifiers 17 or 9) is skipped; only no-argument methods returning String qualify.
		if (method != null && method.getModifiers() == 1
				&& method.getParameterTypes().length == 0) {
			Class rType = method.getReturnType();
			if (rType != null && rType.equals(String.class))
				if (rType != null && rType.equals(String.class)) {
					authority = new Authority();
					authority.setDisplayName(method.getName());
					authority.setName(method.getName());
				}
		}
		return authority;
	}


	/**
	 * Builds a sample resource; the result is discarded.
	 */
	public static void main(String[] arg) {
		ActionResource actionResource = new ActionResource(
				"org.zalvavio.framework.security.action.web.ResourceAction",
				"/security", "resource");
		actionResource.getResource();

	}

}
