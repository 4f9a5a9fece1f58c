/*
 * Answers the login web service by asking the user DAO for one user whose loginName and password
 * properties both equal the arguments. A match is turned into JSON by Struts2Utils.beanToJson1. No
 * match returns "1". Any exception is logged with the login name and returns "0". Callers tell the
 * three outcomes apart only by the returned text.
 */
package org.zalvavio.framework.security.ws;

import javax.jws.WebParam;
import javax.jws.WebService;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;


@Service
@Transactional
@WebService
public class LoginWsServiceImpl implements LoginWsService {

	@Autowired
	private UserDao usDao;
	
	@Override
	public String loginVerifi(@WebParam(name = "loginName") String loginName,@WebParam(name = "pssword") String pssword){
		try {
			Criterion loginNameCrit=Restrictions.eq("loginName", loginName);
			Criterion passwordCrit=Restrictions.eq("password", pssword);
 
			User usrtmp=null;
			usrtmp=this.usDao.findUnique(loginNameCrit, passwordCrit);
			if(usrtmp==null){
				return "1";
			}else{
				String tmpUsrJsonStr="";
				tmpUsrJsonStr=Struts2Utils.beanToJson1(usrtmp, "loginName","name","roleList[id,jsdm,name]");
				return tmpUsrJsonStr;
			}
		} catch (Exception e) {
			Log.log().error("loginVerifi:" + loginName, e);
			return "0";
		}
 
	}
 
}
