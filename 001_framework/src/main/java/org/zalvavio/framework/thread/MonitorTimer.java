/*
 * Runs periodic jobs that link one local school installation to a remote collection server through
 * HTTP form posts. execute signs the school in and then pulls administrator messages, saving only
 * those not yet stored. sendLogFileInfo zips the root log and uploads it to a monitoring endpoint,
 * and saveDatas pushes course, graduate, major and teacher data while a task is active. The
 * sign-in, message and log jobs read the school from the first row of TSchoolService.findSchool
 * and take host and port from PFWConfigUtil properties, with port 8086 as the default. Each job
 * fetches the beans it needs from the ApplicationContext by name and stores them in the shared
 * fields before use.
 */
package org.zalvavio.framework.thread;

import cn.com.pthink.commons.httpclient.HttpKit;
import cn.com.pthink.commons.io.DTKit;
import cn.com.pthink.commons.io.ZipFileUtil;
import cn.com.pthink.commons.string.StringKit;

import com.pthink.cloudapp.plugins.encrypt.MD5Util;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.zalvavio.framework.datacollect.domain.TMessage;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TMessageService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.table.Treportdata29Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata31Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata50Service;
import org.zalvavio.framework.domain.Certification;
import org.zalvavio.framework.service.CertificationService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.Utility;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * Instances must be Spring-managed, because ctx is injected and every job except the empty
 * calcReportSummary uses it to look up its services by bean name.
 */
public class MonitorTimer {
	/**
	 * Every job that reads the school replaces this with a fresh context lookup, so the injected
	 * value is overwritten before each use.
	 */
	@Autowired
	protected TSchoolService schoolService;
	
	@Autowired
	public Treportdata31Service treportdata31Service;
	@Autowired
	public Treportdata50Service treportdata50Service;
	@Autowired
	public Treportdata29Service treportdata29Service;
	@Autowired
	public TTaskService taskService;
	@Autowired
	public TTeacherService teacherService;
	@Autowired
	public TMessageService msgService;
	@Autowired
	private CertificationService certificationService;
	@Autowired
	private ApplicationContext ctx ;
	/**
	 * Sign-in runs before the message pull. Both return a status string instead of throwing, so a
	 * failed sign-in still lets the message request go out.
	 */
	public void execute(){
			// 学校签到
			String retMsg = sendSchoolStatus();
			Log.log().info("school sign ..[{}] ", retMsg);
			// 学校消息
			retMsg = getMessages();
			Log.log().info("school message ..[{}] ", retMsg);

	}
	/**
	 * 签到
	 */
	private String sendSchoolStatus(){
		String status="签到出错";
		schoolService  = (TSchoolService) ctx.getBean("TSchoolServiceImpl");
		@SuppressWarnings("unchecked")
		List<TSchool> schoolList = schoolService.findSchool();
		// When there is no school row, nothing is posted and the default error status is returned.
		if(schoolList!=null&&schoolList.size()>0){
			TSchool school = schoolList.get(0);
			String schoolRegion = school.getProvince() + school.getCity() + school.getCounty();
			String ip = PFWSecurityUtils.getLocalIp(2);
			try {
				String ipAddress = PFWConfigUtil.getInstance()
						.getProperties().getProperty("ipAddress","collect-server.example");
				String port = PFWConfigUtil.getInstance()
						.getProperties().getProperty("port","8086");
				String version = PFWConfigUtil.getInstance()
						.getProperties().getProperty("collection.version","1.0");
				// 拼接接口参数
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				String qdsj = format.format(Calendar.getInstance().getTime());// 签到时间yyyymmddhhmiss
				// The key input joins the values also sent as yxid, yxmc, ip, xtbbh and qdsj, in
				// the form id|code,name,ip,version,time. For id 7, code 1234 and version 1.0, it
				// starts with 7|1234, and ends with 1.0 and then the 14-digit timestamp.
				String key = MD5Util.getDcKey(StringKit.concat(school.getId(), "|", school.getSchoolCode(), ",",
						school.getSchoolName(), ",", ip, ",", version, ",", qdsj));
				//查询学校系统配置信息
				Certification cert = certificationService.getCertification();
				// When there is no stored certification, an empty object is used, so the contact
				// parameters below are posted with whatever an empty Certification returns instead
				// of failing.
				if (cert == null){
					cert = new Certification();
				}
				// LinkedHashMap keeps the form fields in insertion order when they are iterated.
				Map<String, Object> params = new LinkedHashMap<>();
				params.put("u", "dc");
				// 学校采集编号
				params.put("yxid", StringKit.concat(school.getId(), "|", school.getSchoolCode()));
				// 院校名称
				params.put("yxmc", school.getSchoolName());
				params.put("ip", ip);
				params.put("xtbbh", version);// 系统版本号
				params.put("qdsj", qdsj);
				params.put("key", key);
				params.put("schoolCode",cert.getSchoolCode());
				params.put("schoolName",cert.getSchoolName());
				params.put("zgName",cert.getZgName());
				params.put("zgZw",cert.getZgZw());
				params.put("zgTel",cert.getZgTel());
				params.put("zgPhone",cert.getZgPhone());
				params.put("zgSex",cert.getZgSex());
				params.put("zgDepart",cert.getZgDepart());
				params.put("zgEmail",cert.getZgEmail());
				params.put("cjName",cert.getCjName());
				params.put("cjZw",cert.getCjZw());
				params.put("cjTel",cert.getCjTel());
				params.put("cjPhone",cert.getCjPhone());
				params.put("cjSex",cert.getCjSex());
				params.put("cjDepart",cert.getCjDepart());
				params.put("cjEmail",cert.getCjEmail());
				String serverUrl = StringKit.concat("http://", ipAddress, ":", port,"/sysadmin/dc/sign");
				String result = HttpKit.doPost(serverUrl, params);
				System.out.println(String.format("Tips: %s", result));
				Log.log().info("ret=[{}]",result);
				// The reply must be JSON with a BODY object that holds c and m. A c of 0 marks
				// success; otherwise m becomes the status. A non-JSON reply or a missing key
				// throws, and the catch turns it into a status that includes the exception
				// message.
				JSONObject json = JSONObject.fromObject(result);
				JSONObject retJson = json.getJSONObject("BODY");
				if(retJson.getString("c").equalsIgnoreCase("0")) {// 签到成功
					status="系统签到成功!";
				}else{
					status = retJson.getString("m");
				}
			} catch (Exception e) {
				status = "签到异常!"+e.getMessage();
			} 
		}
		// Runs on every path, including when no school exists or the request failed.
		System.gc();
		return status;
	}
	
	/**
	 * 获取来自管理员的消息并保存尚未存在的消息
	 */
	
	private String getMessages(){
	   String status="获取消息失败";
	   schoolService  = (TSchoolService) ctx.getBean("TSchoolServiceImpl");
	   @SuppressWarnings("unchecked")
		List<TSchool> schoolList = schoolService.findSchool();
		if(schoolList!=null&&schoolList.size()>0){
			TSchool school = schoolList.get(0);
		try {
			String ipAddress = PFWConfigUtil.getInstance()
					.getProperties().getProperty("ipAddress","collect-server.example");
			String port = PFWConfigUtil.getInstance()
					.getProperties().getProperty("port","8086");
			// 拼接接口参数
			String yxid = StringKit.concat(school.getId(), "|", school.getSchoolCode());
			// The request time is sent as qqsj here rather than qdsj. The key input is
			// 1,pn,ps,yxid,time; for id 7 and code 1234 it is 1,1,20,7|1234 followed by the
			// timestamp.
			String qdsj = DTKit.format("yyyyMMddHHmmss");// 请求时间yyyymmddhhmiss
			// Each run asks only for the first page of up to 20 messages; no later pages are
			// requested.
			String pn = "1";//第pn页
			String ps = "20";//每页ps条
			String key = MD5Util.getDcKey(StringKit.concat("1", ",", pn, ",", ps,
					",", yxid, ",", qdsj));
			Map<String, Object> params = new LinkedHashMap<>();
			params.put("u", "dc");
			params.put("yxid", yxid);
			params.put("qqsj", qdsj);
			params.put("pn", pn);
			params.put("ps", ps);
			params.put("key", key);
			String serverUrl = StringKit.concat("http://", ipAddress, ":", port,"/sysadmin/dc/msg");
			String result = HttpKit.doPost(serverUrl, params);
			System.out.println(String.format("Tips: %s", result));
			Log.log().info("ret=[{}]",result);
			JSONObject json = JSONObject.fromObject(result);
			JSONObject retJson = json.getJSONObject("BODY");
			if(retJson.getString("c").equalsIgnoreCase("0")) {// 成功
				JSONArray array = retJson.getJSONArray("result");
				if(!Utility.isEmpty(array)){
					// 0xxid--1xxbt---2xxnr---3cjr--4cjsj--5ydsj
					for (int i = 0; i < array.size(); i++) {
						// Fields are cast to String, so a value of another JSON type throws, ends
						// the loop and lands in the outer catch. Messages saved before that point
						// stay saved.
						JSONObject msgJson = array.getJSONObject(i);
						String msgId = (String)msgJson.get("xxid");
						String title = (String)msgJson.get("xxbt");
						String contents =(String) msgJson.get("xxnr");
						String creator = (String)msgJson.get("cjr");
						String createDate =  (String)msgJson.get("cjsj");
						String readDate = (String)msgJson.get("ydsj");
						msgService = (TMessageService) ctx.getBean("TMessageServiceImpl");
						// A message is saved only when no stored row has its xxid, so repeated
						// runs that receive the same page do not create duplicate rows.
						List<TMessage> existing = msgService.getList(msgId);
						if(existing==null||existing.isEmpty()){
							TMessage message = new TMessage();
							message.setMsgId(msgId);
							message.setTitle(title);
							message.setContents(contents);
							message.setCreator(creator);
							message.setCreateDate(createDate);
							message.setReadDate(readDate);
							msgService.save(message);
						}
					}
					// Success is reported whenever the array is non-empty, even if every message
					// already existed.
					status="获取新消息成功";
				}else{
					status="无新消息";
				}
			}else{
				status=retJson.getString("m");
			}
		} catch (Exception e) {
			// The exception detail is discarded here, unlike in sign-in.
			status ="通信异常";
		} 
		}
		return status;
	}
	
	
	/**
	 * 发送日志文件信息到监测平台
	 */
	public void sendLogFileInfo() {
		File logFile = null;
		String localhostIp = "";
		try {
			localhostIp = PFWSecurityUtils.getLocalIp(1);
			String ipAddress = PFWConfigUtil.getInstance().getProperties()
					.getProperty("ipAddress","collect-server.example");
			String port = PFWConfigUtil.getInstance().getProperties()
					.getProperty("port","8086");
			//日志文件所在的位置
			String filePath = "";
			Properties logProps = new Properties();
			// The log directory comes from the pfw.outLogdir key in the classpath
			// log4j.properties. If that resource is absent, load fails and the outer catch logs
			// the generic upload-failure message.
			try (InputStream logIn = getClass().getResourceAsStream("/log4j.properties")) {
				logProps.load(logIn);
			}
			filePath = logProps.getProperty("pfw.outLogdir");
			if(filePath==null) {
				 Log.log().error("(IP:"+localhostIp+")查询报错: 在MonitorTimer类sendLogFileInfo方法。异常为:获取log4j文件所在位置失败!");
				 return;
			}
			schoolService  = (TSchoolService) ctx.getBean("TSchoolServiceImpl");
			@SuppressWarnings("unchecked")
			List<TSchool> schoolList = schoolService.findSchool();
			if(schoolList!=null&&schoolList.size()>0){
				TSchool school = schoolList.get(0);
				String schoolInfo = StringKit.concat(school.getProvince(),school.getCity(),school.getCounty(),"_",school.getSchoolName(),"_",school.getSchoolCode());
				// The archive name is the region, school name and code plus a fixed suffix,
				// URL-encoded in GBK and appended to filePath with no separator added. The source
				// file is filePath plus /rootLogger.log.
				String zipFile = StringKit.concat(filePath,URLEncoder.encode(StringKit.concat(schoolInfo,",日志(log4jInfo.log)信息文件.zip"),"GBK"));
				boolean  zipped = ZipFileUtil.zipSingleFile(StringKit.concat(filePath,"/rootLogger.log"), zipFile);
				if(!zipped) {
					 Log.log().error(" (IP:"+localhostIp+") 查询报错: 在MonitorTimer类sendLogFileInfo方法。异常为:文件压缩失败!!");
					 return;
				}
				// logFile is assigned only after zipping succeeds, so the finally block deletes
				// only an archive produced by this run.
				logFile = new File(zipFile);
				if(!logFile.exists()) {
					 Log.log().error(" (IP:"+localhostIp+")查询报错: 在MonitorTimer类sendLogFileInfo方法。异常为:文件不存在!");
					 return;
				}
				Map<String, Object> params = new LinkedHashMap<>();
				// The File object is the only form parameter sent to the monitoring endpoint.
				params.put("file", logFile);
				String serverUrl = StringKit.concat("http://", ipAddress, ":", port,"/mcs/monitor/deploy!downLogFile.action?method=receive");
				String result = HttpKit.doPost(serverUrl, params);
				System.out.println(String.format("Tips: %s", result));
				Log.log().info("ret=[{}]",result);
				// The reply must equal the fixed success text exactly. A null reply throws here
				// and is logged as a protocol error without reaching the outer catch.
				try {
					if(result.equals("成功")) {
						Log.log().info("(IP:"+localhostIp+")"+"上传日志成功!");
					}else {
						 Log.log().error("(IP:"+localhostIp+")查询报错: 在MonitorTimer类sendLogFileInfo方法。异常为: 上传日志失败!!");
					}
				} catch (Exception e) {
					 Log.log().error("(IP:"+localhostIp+") 查询报错: 在MonitorTimer类sendLogFileInfo方法。异常为: 违反了htt协议!!");
					 e.printStackTrace();
				}
			}else {
				 Log.log().error("(IP:"+localhostIp+") 查询报错: 在MonitorTimer类sendLogFileInfo方法。异常为: 上传日志失败!不存在学校信息!!");
			}
		}catch(Exception e) {
			Log.log().error("(IP:"+localhostIp+")查询报错: 在MonitorTimer类sendLogFileInfo方法。异常为:上传日志到监测平台失败！请确认ip地址是否正确，上级服务器是否开启!");
		}finally {//无论成功还是失败都将上传日志文件删除
			// Deletion runs after success, failure and exceptions alike; a failed delete is only
			// logged.
			if(logFile!=null&&logFile.exists()) {
				boolean deleted = logFile.delete();
				if(!deleted) {
					Log.log().error("文件删除失败!");
				}
			}
		}
	}
	
	/**
	 * 自动执行
	 */
	public void saveDatas(){
		try{
			taskService = (TTaskService) ctx.getBean("TTaskServiceImpl");
			// The pushes run only when getBysjcktaskStatus returns non-null, and they go in a
			// fixed order: courses, graduates, majors, teachers. An exception in one skips the
			// rest and is printed rather than rethrown.
			if(taskService.getBysjcktaskStatus()!=null) {
				//课程信息数据同步
				treportdata31Service  = (Treportdata31Service) ctx.getBean("treportdata31ServiceImpl");
				treportdata31Service.processCourse();
				//毕业生数据
				System.out.println("开始推送毕业信息数据...");
				treportdata50Service = (Treportdata50Service) ctx.getBean("treportdata50ServiceImpl");
				treportdata50Service.processGraduates();
				System.out.println("毕业信息数据推送完毕...");
				//专业信息数据
				treportdata29Service = (Treportdata29Service) ctx.getBean("treportdata29ServiceImpl");
				treportdata29Service.processMajors();
				//教师信息数据
				teacherService = (TTeacherService) ctx.getBean("TTeacherServiceImpl");
				teacherService.processTeachers();
			}else {
				System.out.println("当前没有任务开启，跳过毕业信息数据推送...");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 计算报表汇总数据
	 */
	public void calcReportSummary() {
		
	}
}
