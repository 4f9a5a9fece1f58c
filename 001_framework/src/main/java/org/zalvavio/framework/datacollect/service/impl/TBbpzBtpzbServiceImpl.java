/*
 * Transactional Spring service for TBbpzBtpzb header cells, each placed at row hzb and column lzb
 * with text lmwb, plus plain delegation to TBbpzBtpzbDao. getBtxxList and getBtxx turn a report's
 * cells into a header layout. Each places the cells in a grid, fills every empty cell from the row
 * above, then returns one list of non-empty texts per row. They differ only in grid width:
 * getBtxxList sizes it from TBbpzBpsjxbDao's data-item count, while getBtxx uses the largest
 * column number among the cells.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.datacollect.dao.TBbpzBpsjxbDao;
import org.zalvavio.framework.datacollect.dao.TBbpzBtpzbDao;
import org.zalvavio.framework.datacollect.domain.TBbpzBtpzb;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 报头配置表业务实现类
 */
@Service
@Transactional
public class TBbpzBtpzbServiceImpl implements TBbpzBtpzbService {

	@Autowired
	private TBbpzBtpzbDao tBbpzBtpzbDao;
	
	@Autowired
	private TBbpzBpsjxbDao tBbpzBpsjxbDao;
	
	@Override
	public List getBtxxList(String bbid, String rwid) {
		List list=new ArrayList();
		//生成头
		List listMax=tBbpzBtpzbDao.find("select max(CAST(a.hzb as SIGNED)) as hzb,max(CAST(a.lzb as SIGNED)) as lzb from TBbpzBtpzb a where a.TBbpzCjbbpzb.id=? ", bbid);
		// Column indexes run from 0 up to this item count, so every cell's lzb must fall in that
		// range.
		Integer lzbMax=tBbpzBpsjxbDao.getCountDateItem(bbid);//获取字段项数
		Object[] max=(Object[]) listMax.get(0);
		String hzbMax=max[0]==null?null:String.valueOf(max[0]);
		// With no header rows for bbid the max is null: the result is an empty list, as in getBtxx.
		if(hzbMax==null){
			return list;
		}
		int hzb=Integer.parseInt(hzbMax);
		int lzb=lzbMax;
		List<TBbpzBtpzb> listBtpzb= tBbpzBtpzbDao.findBy("TBbpzCjbbpzb.id", bbid,PropertyFilter.MatchType.EQ);
		// Both dimensions get +1 because hzb and lzb are used directly as zero-based indexes up to
		// and including the maximum.
		String[][] str = new String[hzb+1][lzb+1];
		if(listBtpzb!=null&&listBtpzb.size()>0){
			for(TBbpzBtpzb tBbpzBtpzb:listBtpzb){
				if(tBbpzBtpzb!=null){
					str[Integer.parseInt(tBbpzBtpzb.getHzb())][Integer.parseInt(tBbpzBtpzb.getLzb())]=tBbpzBtpzb.getLmwb();
					
				}
			}
			// Rows are walked top to bottom, so a value carries down through several empty rows:
			// if only (0,2) holds "A", cells (1,2) and (2,2) both become "A".
			for(int i=0;i<=hzb;i++){
			for(int j=0;j<=lzb;j++){
				String strValue= str[i][j];
				if(strValue==null&&i!=0){
					String s=str[i-1][j];
					str[i][j]=s;
				}
			}
			}
		}
		// Empty and null cells are dropped, so the texts of a row shift left, and rows left with
		// no text are omitted from the result.
		for(int i=0;i<=hzb;i++){
			List listMc=new ArrayList();
			for (int j = 0; j <= lzb; j++) {
				String st = str[i][j];
				if (st != null&&!StringUtils.isEmpty(st)) {
					listMc.add(st);
				} 
			}
			if(listMc.size()>0){
			list.add(listMc);
			}
		}
		return list;
	}
	
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tBbpzBtpzbDao.delete(id);
			}
		}
	}
	
	@Override
	public void deleteById(String id) {
		tBbpzBtpzbDao.delete(id);
	}
	
	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tBbpzBtpzbDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// True means no header cell has this property value yet.
		return tBbpzBtpzbDao.findUniqueBy(propertyName, value)==null?true:false;
	}
	
	@Override
	@Transactional(readOnly = true)
	public TBbpzBtpzb getById(String id){
		return tBbpzBtpzbDao.get(id);
	}
	
	@Override
	public void save(TBbpzBtpzb entity){
		tBbpzBtpzbDao.save(entity);
	}

	@Override
	public void update(TBbpzBtpzb entity){
		// The session is cleared before update so an already loaded instance with the same id
		// cannot clash; pending unflushed changes in the session are lost as well.
		tBbpzBtpzbDao.getSession().clear();
		tBbpzBtpzbDao.getSession().update(entity);
	}
	
	@Override
	public void deleteHql(String value){
		tBbpzBtpzbDao.deleteByHql("delete from TBbpzBtpzb where TBbpzCjbbpzb.id=? ",value);
	}

	@Override
	public List<TBbpzBtpzb> getBtpzb(String propertyName, Object value,PropertyFilter.MatchType matchType) {
		return tBbpzBtpzbDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TBbpzBtpzb> getBtpzb(String hql, Object... values) {
		return tBbpzBtpzbDao.find(hql, values);

	}
	
	@Override
	public Page findPage(Page page,String hql, Object... values){
		return tBbpzBtpzbDao.findPage(page,hql, values);
	}

	@Override
	public List getBtxx(String bbid, String rwid) {
		List list=new ArrayList();
		//生成头
		List listMax=tBbpzBtpzbDao.find("select max(CAST(a.hzb as SIGNED)) as hzb,max(CAST(a.lzb as SIGNED)) as lzb from TBbpzBtpzb a where a.TBbpzCjbbpzb.id=? ", bbid);
		Object[] max=(Object[]) listMax.get(0);
		String hzbMax=max[0]==null?null:String.valueOf(max[0]);
		// Here the width comes from the largest stored column number instead of a data-item count;
		// when the report has no cells the method returns an empty list.
		Integer lzbMax=(Integer) max[1];
		if(hzbMax!=null){
			int hzb=Integer.parseInt(hzbMax);
			int lzb=lzbMax;
			List<TBbpzBtpzb> listBtpzb = tBbpzBtpzbDao.findBy("TBbpzCjbbpzb.id", bbid, PropertyFilter.MatchType.EQ);
			String[][] str = new String[hzb + 1][lzb + 1];
			if (listBtpzb != null && listBtpzb.size() > 0) {
				for (TBbpzBtpzb tBbpzBtpzb : listBtpzb) {
					if (tBbpzBtpzb != null) {
						str[Integer.parseInt(tBbpzBtpzb.getHzb())][Integer.parseInt(tBbpzBtpzb.getLzb())] = tBbpzBtpzb
								.getLmwb();
					}
				}
				for (int i = 0; i <= hzb; i++) {
					for (int j = 0; j <= lzb; j++) {
						String strValue = str[i][j];
						if (strValue == null && i != 0) {
							String s = str[i - 1][j];
							str[i][j] = s;
						}
					}
				}
			}
			for (int i = 0; i <= hzb; i++) {
				List listMc = new ArrayList();
				for (int j = 0; j <= lzb; j++) {
					String st = str[i][j];
					if (st != null && !StringUtils.isEmpty(st)) {
						listMc.add(st);
					}
				}
				if (listMc.size() > 0) {
					list.add(listMc);
				}
			}
		}
		return list;
	}
}
