/*
 * Builds a page's title path by finding the resource whose value equals the uri and walking up its
 * parent links.
 */
package org.zalvavio.framework.service.impl.system;

import java.util.List;

import org.zalvavio.framework.dao.security.ResourceDao;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.service.system.JqueryService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 页面位置: 按uri找到菜单资源, 返回从顶级菜单到该资源的标题(以" > "分隔).
 * Bean名为jqueryService, JqueryAction按名称注入.
 */
@Service("jqueryService")
@Transactional(readOnly = true)
public class JqueryServiceImpl implements JqueryService {

	@Autowired
	private ResourceDao resourceDao;

	public String savePositionByUri(String uri) {
		String titles = "";
		for (Resource r = getResouceByValue(uri); r != null; r = r.getParent()) {
			// Each parent's name is put in front; for example, resource A under B under C gives "C
			// > B > A". An unknown uri gives an empty string.
			titles = titles.length() == 0 ? r.getName() : r.getName() + " > " + titles;
		}
		return titles;
	}

	public Resource getResouceByValue(String value) {
		List<Resource> resources = resourceDao.findBy("value", value);
		// Only the first match is used when several resources share the same value.
		return resources.isEmpty() ? null : resources.get(0);
	}
}
