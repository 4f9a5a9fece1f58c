/*
 * Zips the application log and posts it over HTTP to a monitoring server. The server address comes
 * from monitor_url.properties on the classpath and the log directory from pfw.outLogdir in
 * log4j.properties, read by logDir. list only exposes that directory to the page; upload builds
 * the zip name from the first school record, sends the file, deletes the zip afterwards and always
 * ends with a prompt and the "reload" redirect. The other CRUD methods return null and render
 * nothing.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.httpclient.HttpKit;
import cn.com.pthink.commons.io.ZipFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 通过http,上传日志到监测平台
 */
@Results( { @Result(name = "reload", location = "upload_log.action", type = "redirect"),
		@Result(name = "success", location = "/datacollect/upload-log.ftl", type = "freemarker") })
public class UploadLogAction extends CrudActionSupport<User> {
	private static final long serialVersionUID = 6080901707171885244L;
	// Log directory ending in "/", or null when log4j.properties has no pfw.outLogdir; set by list
	// and upload.
	public String filePath;
	// 学校service
	@Autowired
	protected TSchoolService schoolService;
	public String delete() throws Exception {
		return null;
	}

	public String input() throws Exception {

		return null;
	}

	public String list() throws Exception {
		filePath = logDir();
		return SUCCESS;
	}

	public String save() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}
	/**
	 * 上传日志到监测平台
	 */
	public String upload() {
		String info = "";
		File file = null;
		try {
			// 读取配置文件中的ip地址、port
			Properties properties = new Properties();
			// A missing resource gives a null stream, so properties.load throws and the outer
			// catch reports the generic connection failure.
			InputStream in = UploadLogAction.class
					.getResourceAsStream("/monitor_url.properties");
			try {
				properties.load(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
			String ipAddress = (String) properties.get("ipAddress");
			String port = (String) properties.get("port");
			// A missing ipAddress or port key is concatenated as the text "null", and the post
			// then fails into the catch below.
			String url = "http://" + ipAddress + ":" + port + "/mcs/monitor/deploy!downLogFile.action?method=receive";
			String result = "";
			// 获取日志文件所在目录
			filePath = logDir();
			if (filePath == null) {
				info = "获取log4j文件所在位置失败!";
				Struts2Utils.setPromptInfo(info);
				return "reload";
			}

			//获取学校信息
			List<TSchool> schoolList =schoolService.findSchool();
			if(schoolList!=null&&schoolList.size()>0){
				// Only the first school returned is used to name the archive.
				TSchool school = schoolList.get(0);
				//学校信息
				String schoolInfo = school.getProvince()+school.getCity()+school.getCounty()+"_"+school.getSchoolName()+"_"+school.getSchoolCode();
				
				// 压缩成ZIP zipFile
				String zipFile = filePath + URLEncoder.encode(schoolInfo+",日志(log4jInfo.log)信息文件.zip","GBK");
				// 将日志目录下的rootLogger.log文件压缩成一个zip文件
				boolean flag = ZipFileUtil.zipSingleFile(filePath+ "rootLogger.log", zipFile);
				if (!flag) {
					info = "文件压缩失败!";
					Struts2Utils.setPromptInfo(info);
					return "reload";
				}
				file = new File(zipFile);
				if (!file.exists()) {
					info = "文件不存在!";
					Struts2Utils.setPromptInfo(info);
					return "reload";
				}
				Map<String, Object> params = new LinkedHashMap<String, Object>(); 
				params.put("file", file);
				
				//上传到监测平台,返回结果
				info = HttpKit.doPost(url,params);
				Log.log().info("result=[{}]", info);

			}else{
				info = "上传日志失败!不存在学校信息!";
			}
		} catch (Exception e) {
			// Every failure in the try block, configuration loading included, is reported with
			// this single message.
			info = "上传日志到监测平台失败！请确认ip地址是否正确，上级服务器是否开启。";
		} finally {
			// The zip is removed whether or not the post succeeded; if removal fails, the return
			// here replaces the upload result with the deletion-failure prompt.
			if (file != null && file.exists()) {
				boolean flag = file.delete();
				if (!flag) {
					Struts2Utils.setPromptInfo(file.getPath() + file.getName()+ "文件删除失败!");
					return "reload";
				}
			}
		}
		Struts2Utils.setPromptInfo(info);
		return "reload";
	}

	/** 日志目录: log4j.properties 的 pfw.outLogdir(core.log.Log 写 rootLogger.log 之处) */
	private static String logDir() throws IOException {
		// Returns pfw.outLogdir with "/" appended, e.g. "logs" becomes "logs/", so callers can
		// append file names directly.
		Properties props = new Properties();
		InputStream in = UploadLogAction.class.getResourceAsStream("/log4j.properties");
		try {
			props.load(in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
		String dir = props.getProperty("pfw.outLogdir");
		return dir == null ? null : dir + "/";
	}
}
