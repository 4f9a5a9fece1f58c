/*
 * Declares the service for TCourse records, with lookup by id or course code, paging, filtered
 * lists and deletes. importDate takes an ImportDataBo and reports the result as an ImportDateDto.
 * courseListTojson returns the course list as a single JSON string.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TCourseService {

	public TCourse getById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public void delete(List<String> list);
	
	public void update(TCourse TCourse);
	
	public void save(TCourse TCourse);
	
	public List<TCourse> find(List<PropertyFilter> filterList);
	
	public void deleteAll();
	
	public ImportDateDto importDate(ImportDataBo data);
	
	public String courseListTojson();
	
	public List<TCourse> findAll();

	public TCourse getByCourseCode(String courseCode);
	
}
