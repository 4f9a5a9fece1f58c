/*
 * Struts2 action that uploads, lists, deletes, shows and downloads files recorded as FileModel
 * entries through FileService. Struts file upload binds upload, uploadFileName and
 * uploadContentType through the setters. save copies the file's name and content type into the
 * entity, adds the creator and date, and hands the file to the service together with resoursePath.
 * Saving and deleting redirect to file.action so the list reloads, while showImage and downLoad
 * leave the output to the service.
 */
package org.zalvavio.framework.xtgl.web;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.utils.PFWBaseSecurityUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.domain.FileModel;
import org.zalvavio.framework.xtgl.service.FileService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		@Result(name = "reload", location = "file.action", type = "redirect"),
		@Result(name = "success", location = "/xtgl/file.ftl", type = "freemarker"),
		@Result(name = "input", location = "/xtgl/file-input.ftl", type = "freemarker") })
public class FileAction extends CrudActionSupport<FileModel> {

	private static final long serialVersionUID = -2597455952518201927L;
	@Autowired
	private FileService fileService;
	// Filled by Struts file upload together with uploadFileName and uploadContentType, which
	// follow its naming convention for this field.
	private File upload;
	private String uploadFileName;
	private String uploadContentType;
	// Bound by its setter and passed unchanged as the last argument of fileService.save.
	private String resoursePath;

	@Override
	protected void prepareModel() throws Exception {
		// A blank id gives a new FileModel; any other id loads the stored record.
		if (!StringUtils.isEmpty(id)) {
			entity = this.fileService.getById(id);
		} else {
			entity = new FileModel();
		}
	}

	public String delete() throws Exception {
		// With nothing checked, the service is not called; either way the browser is redirected to
		// the list.
		if (this.checks != null && this.checks.size() > 0) {
			this.fileService.delete(checks);
		}
		return "reload";
	}

	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!this.page.isOrderBySetted()) {
			this.page.setOrderBy("id");
			this.page.setOrder("asc");
		}
		this.page = this.fileService.findPage(this.page, filters);
		return "success";
	}

	public String input() throws Exception {
		return "input";
	}

	public String save() throws Exception {
		// Title and type come from the uploaded file rather than from form fields, the creator
		// from the current user name, and the date is now.
		this.entity.setType(uploadContentType);
		this.entity.setTitle(uploadFileName);
		this.entity.setCreator(PFWBaseSecurityUtils.getCurrentUserName());
		this.entity.setCreateDate(new Date());
		// The current time in milliseconds, as a string, is passed along with the file and
		// resoursePath.
		this.fileService.save(this.entity, this.getUpload(),String.valueOf(System.currentTimeMillis()),this.resoursePath);
		return "reload";
	}

	// Returns nothing, because the service writes the image to the response; a blank id produces
	// no output.
	public void showImage() {
		if (!StringUtils.isEmpty(id)) {
			entity = this.fileService.getById(id);
			this.fileService.showImage(entity.getPath(), Struts2Utils.getResponse());
		} 
	}
	
	// Also returns nothing; the stored path and title are passed to the service, which produces
	// the download.
	public void downLoad() {
		if (!StringUtils.isEmpty(id)) {
			entity = this.fileService.getById(id);
			this.fileService.downLoad(entity.getPath(),entity.getTitle());
		} 
	}

	public File getUpload() {
		return upload;
	}

	public void setUpload(File upload) {
		this.upload = upload;
	}

	public String getUploadContentType() {
		return uploadContentType;
	}

	public void setUploadContentType(String uploadContentType) {
		this.uploadContentType = uploadContentType;
	}

	public String getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	public String getResoursePath() {
		return resoursePath;
	}

	public void setResoursePath(String resoursePath) {
		this.resoursePath = resoursePath;
	}
}
