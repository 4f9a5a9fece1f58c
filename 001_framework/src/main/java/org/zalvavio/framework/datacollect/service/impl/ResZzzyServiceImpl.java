/*
 * Serves the major-code lookup table. listTojson turns every ResZzzy row into an id/text/show map
 * and serializes the list to JSON, with codes 111111 and 999999 always placed last. The other two
 * methods translate between code and name by querying the same entity.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.zalvavio.framework.datacollect.dao.ResZzzyDao;
import org.zalvavio.framework.datacollect.domain.ResZzzy;
import org.zalvavio.framework.datacollect.service.ResZzzyService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ResZzzyServiceImpl implements ResZzzyService{

	/**
	 * Static, so it is shared by all instances and holds the JSON from the most recent listTojson
	 * call.
	 */
	private static String jsonStr = "";
	
	@Autowired
	private ResZzzyDao resZzzyDao;
	
	@Override
	public String listTojson() {

		String hql = " from ResZzzy ";
		List<ResZzzy> list = resZzzyDao.getSession().createQuery(hql).list();
		List<Map> majorList = new ArrayList<Map>();
		Map<String, String> tMap = new HashMap<String, String>();
		for (ResZzzy tMajor : list) {
			// These two codes are skipped here and fixed entries are added after the loop, so each
			// appears exactly once, at the end, whether or not the table holds it.
			if("999999".equals(tMajor.getZydm()) || "111111".equals(tMajor.getZydm())){
				// these two codes are appended at the end of the list
			}else{
				tMap = new HashMap<String, String>();
				tMap.put("id", tMajor.getZydm());
				tMap.put("text", tMajor.getZymc());
				// show is the name followed by the code in parentheses, e.g. name A with code 123
				// gives "A(123)".
				tMap.put("show", tMajor.getZymc() + "("+tMajor.getZydm()+")");
				majorList.add(tMap);
			}
		}
		tMap = new HashMap<String, String>(3);
		tMap.put("id", "111111");
		tMap.put("text", "基础专业");
		tMap.put("show", "基础专业(111111)");
		majorList.add(tMap);
	
		tMap = new HashMap<String, String>(3);
		tMap.put("id", "999999");
		tMap.put("text", "无");
		tMap.put("show", "无(999999)");
		majorList.add(tMap);
	    JSONArray ja = JSONArray.fromObject(majorList);
		jsonStr = ja.toString();
		return jsonStr;
	}

	@Override
	public String Zymc(String zybh) {
		String hql = " from ResZzzy where zydm=:zydm";
		List<ResZzzy> list = resZzzyDao.getSession().createQuery(hql).setParameter("zydm", zybh).list();
		// Returns the name of the first matching row. No match makes get(0) throw
		// IndexOutOfBoundsException.
		return list.get(0).getZymc();
	}

	@Override
	public String Zybh(String zymc) {
		String hql = " from ResZzzy where zymc=:zymc";
		List<ResZzzy> list = resZzzyDao.getSession().createQuery(hql).setParameter("zymc", zymc).list();
		// Same lookup in reverse: the first row with this name supplies the code, and no match
		// throws on get(0).
		return list.get(0).getZydm();
	}
	

}
