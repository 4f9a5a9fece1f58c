/*
 * Declares the operations on student records: lookup by id, filtered and paged queries, save and
 * update, and delete by one id or by a list of ids. It also declares a bulk import that takes an
 * ImportDataBo and answers with an ImportDateDto.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TStudent;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TStudentService {
	public TStudent getById(String Id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public List<TStudent> find(List<PropertyFilter> filters);

	public void save(TStudent pst);

	public void update(TStudent pst);
	/**
	 * Both arguments are plain strings, and the result can hold several students.
	 */
	public List<TStudent> getTeacListByIdAndJgbh(String id, String jgbh);

	public void deleteById(String id);

	public void delete(List<String> tasklist);
	public ImportDateDto importData(ImportDataBo importDataBo);
	//得到所有所属班级并去重
	public List<String> findHzList();
}
