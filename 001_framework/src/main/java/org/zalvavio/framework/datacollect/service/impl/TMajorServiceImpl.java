/*
 * Service layer for major records. Most methods hand straight on to TMajorDao inside a class-wide
 * transaction, and the reads are marked read-only. The service's own logic is in the import, which
 * runs ImportSheetReader against the stored major codes and writes only an error-free file, and in
 * two builders that turn majors into JSON arrays of small maps.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TMajorDao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 专业库Service实现类.
 */
@Service
@Transactional
public class TMajorServiceImpl implements TMajorService {

	@Autowired
	private TMajorDao majorDao;

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return majorDao.findPageForSchool(page, filters);
	}

	public void save(TMajor entity) {
		majorDao.save(entity);
	}

	public void update(TMajor entity) {
		majorDao.update(entity);
	}

	@Transactional(readOnly = true)
	public TMajor getById(String id) {
		return majorDao.get(id);
	}

	public void deleteByIds(List<String> ids) {
		majorDao.delete(ids);
	}

	public List<TMajor> decideByMajorCode(String majorCode, String id) {
		return majorDao.decideByMajorCode(majorCode, id);
	}

	public List<TMajor> decideByMajorName(String majorName, String id) {
		return majorDao.decideByMajorName(majorName, id);
	}

	@Transactional(readOnly = true)
	public List<TMajor> find(List<PropertyFilter> filters) {
		return majorDao.find(filters);
	}

	/**
	 * 导入专业: 每行为专业代码(必添)、专业名称(必添)、设置年月、首次招生年月、是否重点、专业负责人.
	 */
	public ImportDateDto importDate(ImportDataBo bo) {
		ImportDateDto dto = new ImportDateDto();
		try {
			// Six columns with the code in column 0. The stored codes are fetched first so the
			// reader can flag duplicates against them.
			dto = ImportSheetReader.read(bo, 6, 0, majorDao.findMajorCodeList());
			// Writes nothing if any row has an error, even when other rows are fine. Duplicates
			// alone do not block the write, because duplicate rows are already left out of the
			// list.
			if (dto.getErrList().isEmpty() && !bo.getList().isEmpty()) {
				majorDao.importDate(bo);
			}
		} catch (IOException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TMajorServiceImpl类importDate方法。异常为:" + e.getMessage());
			// Rethrown unchecked after logging, so the failure reaches the caller. Under Spring's
			// default rule, a RuntimeException marks the transaction for rollback.
			throw new IllegalStateException(e.getMessage(), e);
		}
		return dto;
	}

	public void deleteAll() {
		majorDao.deleteAll();
	}

	/**
	 * 未删除的专业转换成树的json: id为专业代码, text为专业名称.
	 */
	public String listTojson() {
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		List<TMajor> majors = majorDao.findMajor();
		// A null list yields "[]", not null.
		if (majors != null) {
			for (TMajor major : majors) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", major.getMajorCode());
				map.put("text", major.getMajorName());
				maps.add(map);
			}
		}
		return JSONArray.fromObject(maps).toString();
	}

	/**
	 * 按专业名称或代码(包含所给文字)查询未删除的专业, 转换成json: code, name, nameAndCode.
	 */
	@SuppressWarnings("unchecked")
	public String majorListTojson(String majorNameOrCode) {
		// A null argument becomes the empty string, so the pattern is %% and every major with a
		// flag other than 1 matches. Any % or _ in the input keeps its LIKE meaning, and rows with
		// a null flag fail the flag <> 1 test.
		String like = "%" + StringUtils.defaultString(majorNameOrCode) + "%";
		List<TMajor> majors = majorDao.find("from TMajor where flag <> 1 and (majorName like ? or majorCode like ?) order by majorCode", like, like);
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		for (TMajor major : majors) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("code", major.getMajorCode());
			map.put("name", major.getMajorName());
			// Joins name and code as name(code); for example, Mechanics with code 560101 gives
			// Mechanics(560101).
			map.put("nameAndCode", major.getMajorName() + "(" + major.getMajorCode() + ")");
			maps.add(map);
		}
		return JSONArray.fromObject(maps).toString();
	}

	public TMajor getBytName(String tName) {
		return majorDao.getBytName(tName);
	}

	public List<TMajor> findAll() {
		return majorDao.getAll();
	}

	public List<TMajor> getMajorByMajorCode(String majorCode) {
		return majorDao.getMajorByMajorCode(majorCode);
	}

	@SuppressWarnings("rawtypes")
	public List getMajorDirByMajorCode(String majorCode) {
		return majorDao.getMajorDirByMajorCode(majorCode);
	}

	public List<TMajor> findMajor() {
		return majorDao.findMajor();
	}
}
