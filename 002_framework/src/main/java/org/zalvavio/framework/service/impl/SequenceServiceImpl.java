/*
 * Builds an identifier by running the shared sequence SQL and putting the prefix in front of the
 * first row's text.
 */
package org.zalvavio.framework.service.impl;

import java.util.List;

import org.zalvavio.framework.dao.SequenceDao;
import org.zalvavio.framework.service.SequenceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SequenceServiceImpl implements SequenceService {
    
	@Autowired
	private SequenceDao sequenceDao;
	
	public String getSequence(String prefix){
		String str=null;
		List list=this.sequenceDao.getListBySql(SequenceService.strSql);
		// An empty or null result returns null rather than the bare prefix; a null prefix gives
		// "null" followed by the value.
		if(list!=null && list.size()>0){
		    str=list.get(0).toString();
		}else{
			return null;
		}
		return prefix+str;
	}

}
