/*
 * Service layer for student records, mostly passing calls on to TStudentDao inside class-wide
 * transactions. It adds a duplicate check on student number that can leave one record out, and a
 * delete that loops over ids. Its import reads fifteen columns through ImportSheetReader, with the
 * number in the second column, and writes only when no row has an error.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TStudentDao;
import org.zalvavio.framework.datacollect.domain.TStudent;
import org.zalvavio.framework.datacollect.service.TStudentService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 学生信息Service实现类.
 */
@Service
@Transactional
public class TStudentServiceImpl implements TStudentService {

	@Autowired
	private TStudentDao entityDao;

	@Transactional(readOnly = true)
	public TStudent getById(String id) {
		return entityDao.get(id);
	}

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	public List<TStudent> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}

	public void save(TStudent entity) {
		entityDao.save(entity);
	}

	public void update(TStudent entity) {
		entityDao.update(entity);
	}

	/**
	 * 学号为studentCode的学生, id不为空时不含该学生本身.
	 */
	public List<TStudent> getTeacListByIdAndJgbh(String studentCode, String id) {
		// With a blank id, null included, every student with that number is returned. Otherwise
		// the record with that id is left out, so editing a record does not find the record
		// itself.
		if (StringUtils.isBlank(id)) {
			return entityDao.find("from TStudent where studentCode = ?", studentCode);
		}
		return entityDao.find("from TStudent where studentCode = ? and id <> ?", studentCode, id);
	}

	public void deleteById(String id) {
		entityDao.delete(id);
	}

	public void delete(List<String> ids) {
		// Deletes one id per DAO call, all inside this method's single transaction.
		for (String id : ids) {
			entityDao.delete(id);
		}
	}

	/**
	 * 导入学生: 每行为序号、学号(必添)、姓名(必添)、性别、民族、电子邮箱、是否订单培养、学制、入学日期、
	 * 院系、班级代码、班级名称、专业代码、专业名称、专业技能方向.
	 */
	public ImportDateDto importData(ImportDataBo bo) {
		ImportDateDto dto = new ImportDateDto();
		try {
			// Key 1 makes column 2 (the number) and column 3 (the name) the required pair. The
			// codes checked for duplicates are the stored student numbers.
			dto = ImportSheetReader.read(bo, 15, 1, entityDao.findStudentCodeList());
			if (dto.getErrList().isEmpty() && !bo.getList().isEmpty()) {
				entityDao.importData(bo);
			}
		} catch (IOException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TStudentServiceImpl类importData方法。异常为:" + e.getMessage());
			throw new IllegalStateException("导入文件读取失败: " + e.getMessage(), e);
		}
		return dto;
	}

	public List<String> findHzList() {
		return entityDao.findHzList();
	}
}
