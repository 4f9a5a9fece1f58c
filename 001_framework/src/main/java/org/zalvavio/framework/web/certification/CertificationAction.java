/*
 * Handles school certification: it shows and edits the locally stored certification record, and
 * save checks a school code against a remote certification web service. Save asks the service
 * whether the code can be certified, then sends it this host's IP. Only when both calls answer "1"
 * is the entity marked passed, stamped and saved locally; otherwise the input form is shown again
 * with a message in certInfo. prepareModify and prepareUpdate fill entity through prepareModel
 * before modify and update use it.
 */
package org.zalvavio.framework.web.certification;

import java.net.InetAddress;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.Certification;
import org.zalvavio.framework.service.CertificationService;
import org.zalvavio.framework.utils.DateUtil;
import org.zalvavio.framework.web.client.CertificationWebService;
import org.zalvavio.framework.web.client.CertificationWebServiceDelegate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * @包名：org.zalvavio.framework.web.certification.CertificationAction.java
 * 
 * @说明：学校认证Action类
 */
@Results({
		 @Result(name = "input", location = "/ftl/certification-input.ftl", type = "freemarker"),
		 @Result(name = "modify", location = "/ftl/certification-modify.ftl", type = "freemarker"),
		 @Result(name = "show", location = "/ftl/certification-show.ftl", type = "freemarker"),
		 @Result(name = "success", location = "home.action", type = "redirect") })
public class CertificationAction extends CrudActionSupport<Certification> {
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private CertificationService certificationService;
	
	// Message for the input page when save does not certify; it is set only on those failing
	// paths.
	private String certInfo; //学校认证信息
	
	@Override
	public String list() throws Exception {
		return INPUT;
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}
	
	@Override
	public void prepareModify() throws Exception {
		prepareModel();
	}
	/**
	 * modify:用于修改之前，通过Id获取数据库信息
	 */
	@Override
	public String modify() throws Exception {
		return "modify";
	}
	
	@Override
	public void prepareUpdate() throws Exception {
		prepareModel();
	}
	
	/**
	 * update:在修改后，点击保存，更新数据库信息
	 */
	@Override
	public String update() throws Exception {
		certificationService.update(entity);
		return "show";
	}
	
	public String show() throws Exception {
		// Loads the one certification record through the service without an id, so show ignores
		// any id parameter.
		entity = certificationService.getCertification();
		return "show";
	}
	/**
	 * 用户通过输入标识号,与web服务器进行连接通信,进行认证
	 */
	@Override
	public String save() throws Exception {
		// The host address is resolved before the try, so a failure here propagates out of save
		// instead of becoming the connection-error message.
		String ip = InetAddress.getLocalHost().getHostAddress().toString();
		boolean remoteCertified = false;
		try {
			CertificationWebService service = new CertificationWebService();
			CertificationWebServiceDelegate delegate = service.getCertificationWebServicePort();
			String result = delegate.certificationInfo(entity.getSchoolCode());
			// A null answer means the code is unknown, and any answer other than "1" means it is
			// already certified; the second call below uses the same mapping.
			if (result != null && result.equals("1")){
				String result1 = delegate.updateCertificationInfo(entity.getSchoolCode(),ip);
				if (result1 != null && result1.equals("1")){
					// Set before the local stamping and save so that an exception from them is
					// rethrown by the catch rather than reported as a remote connection error.
					remoteCertified = true;
					entity.setPassOrNot("1");
					DateUtil date = new DateUtil();
					entity.setCreateDate(date.getCurrentDate(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT));
					certificationService.save(entity);
					return "success";
				} else if (result1 == null){
					certInfo = "此学校标识码的学校信息不存在";
				} else {
					certInfo = "此学校标识码的学校已被认证";
				}
			} else if (result == null){
				certInfo = "此学校标识码的学校信息不存在";
			} else {
				certInfo = "此学校标识码的学校已被认证";
			}
		} catch (Exception e) {
			// An exception after the remote certification succeeded is passed on; any other is shown
			// as a connection failure.
			if (remoteCertified) {
				throw e;
			}
			certInfo = "连接认证服务器出错，请联系系统管理员";
		}
		return "input";
	}

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// A null or empty id yields a new blank Certification instead of a lookup.
		if(!StringUtils.isEmpty(id)) {
			entity=certificationService.getById(id);
		}else{
			entity=new Certification();
		}
	}

	public String getCertInfo() {
		return certInfo;
	}

	public void setCertInfo(String certInfo) {
		this.certInfo = certInfo;
	}
	
}
