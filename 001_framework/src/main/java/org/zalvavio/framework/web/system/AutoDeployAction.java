/*
 * Lists the actions registered in the running Struts2 configuration so they can be compared with
 * stored Resource records. execute walks every package and action config and wraps each action in
 * an ActionResource. It adds that wrapper as a new entry, or replaces it with the matching stored
 * resources flagged "1". The collected actionResources list is instance state that the view reads
 * through getActionResources. input loads menus for its view, and browser redirects to the
 * configuration browser.
 */
package org.zalvavio.framework.web.system;

import com.opensymphony.xwork2.config.Configuration;
import com.opensymphony.xwork2.config.ConfigurationManager;
import com.opensymphony.xwork2.config.entities.ActionConfig;
import com.opensymphony.xwork2.config.entities.PackageConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.apache.struts2.dispatcher.Dispatcher;
import org.zalvavio.framework.base.web.BaseAction;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.service.security.ResourceService;
import org.zalvavio.framework.web.system.vo.ActionResource;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	@Result(name = "reload", location = "auto.action", type = "redirect"),
	@Result(name = "browser", location = "/config-browser/index.action", type = "redirect") })
public class AutoDeployAction extends BaseAction {

	private static final long serialVersionUID = -6446115338378120032L;

	@Autowired
	private ResourceService resourceService;
	
	public String browser() {
		return "browser";
	}

	// Starts empty for each instance; execute only appends to it.
	private List<ActionResource> actionResources = new ArrayList<ActionResource>();

	private String all;
	private List menus;
	
	private String name ;
	private String value ;
	private String type ;
	private String[] aName ;
	
	public List<ActionResource> getActionResources() {
		return this.actionResources;
	}

	@SuppressWarnings("unchecked")
	public String execute() throws Exception {
		// The dispatcher's configuration manager holds every package loaded at startup, including
		// convention-mapped actions.
		Dispatcher dispatcher = Dispatcher.getInstance();
		ConfigurationManager configurationManager = dispatcher
			.getConfigurationManager();
		Configuration config = configurationManager.getConfiguration();
		Map<String, PackageConfig> packageConfigs = config
		.getPackageConfigs();
		// A null or empty package map leaves the list empty, and the method still returns success.
		if ((packageConfigs != null) && (packageConfigs.size() > 0)) {
			Set<Map.Entry<String, PackageConfig>> packageConfigSet = packageConfigs
					.entrySet();
			Iterator<Map.Entry<String, PackageConfig>> it = packageConfigSet
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, PackageConfig> packageConfigEntry = it.next();
				PackageConfig pc = packageConfigEntry.getValue();
			
				// The package namespace applies to every action in that package.
				String namespace = pc.getNamespace();
				Map<String, ActionConfig> actionConfigs = pc.getActionConfigs();
	            if ((actionConfigs != null) && (actionConfigs.size() > 0)) {
	            	Set<Map.Entry<String, ActionConfig>> actionConfigSet = actionConfigs.entrySet();
	            	Iterator<Map.Entry<String, ActionConfig>> actionConfigIt = actionConfigSet.iterator();
	            	while (actionConfigIt.hasNext()) {
	            		Map.Entry<String, ActionConfig> actionConfigEntry = actionConfigIt.next();
						String actionName = actionConfigEntry.getKey();
						// Empty names and the wildcard "*" are skipped because they do not name a
						// single concrete action.
						if(!StringUtils.isEmpty(actionName) && !StringUtils.equals(actionName, "*")) {
							ActionConfig ac = actionConfigEntry.getValue();
							String actionClass = ac.getClassName();
							ActionResource actionResource = new ActionResource(
								actionClass, namespace, actionName);
							// The resource value built from class, namespace and name is the key
							// used to look up stored resources.
							if (resourceService.existsValue(actionResource.getResource().getValue())) {
								List actions = resourceService.findValidActionsByValue(actionResource.getResource().getValue());
								// When the value exists but no valid stored resource is returned,
								// the action is left out of the list entirely.
								if (actions != null && actions.size() > 0) {
									for (int i = 0; i < actions.size(); i++) {
										Resource resource = (Resource) actions.get(i);
										ActionResource existsResource = new ActionResource(resource);
										// Flag "1" marks entries that come from stored resources
										// rather than from the scan.
										existsResource.setFlag("1");
										actionResources.add(existsResource);
									}
								}
							}else {
								// Actions with no stored resource are added unflagged.
								actionResources.add(actionResource);
							}
						}
					}
				}
			}
		}
		return "success";
	}
	public void setAll(String all) {
		this.all = all;
	}
	public String getAll() {
		return all;
	}
	public List getMenus() {
		return menus;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String[] getaName() {
		return aName;
	}
	public void setaName(String[] aName) {
		this.aName = aName;
	}

	// Fills menus with resourceService.getMenus(null) for the input view.
	public String input(){
		/*查询出所有菜单*/
		menus = resourceService.getMenus(null);		
		return "input";
	}
	// Only selects the "deploy" result; it has no other effect.
	public String deploy(){
	
		return "deploy" ;
	}
}
