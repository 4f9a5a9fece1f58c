/*
 * Struts2 action that builds the KPI display pages and the XML data files behind their charts.
 * Struts binds request parameters such as rwid, schoolId, date, lmId, ls and path to the public
 * fields before an action method runs; the method then fills result fields, and the FreeMarker
 * view named in @Results reads them. list(), cs() and showData() turn display configs into value
 * lists: each factor is either a literal number or SQL run through the factor service, and each
 * calculation rule is an expression in factor codes that is run as one query. pieImageXml,
 * barImageXml and imageXml evaluate a single display config and write data<i>.xml from a classpath
 * template into the pieData, barData or data folder under the web root, and deleteFile removes
 * files only from those three folders. isSQlorOracle decides whether queries are wrapped in
 * "select (...) from dual".
 */
package org.zalvavio.framework.datacollect.web;

import freemarker.cache.ClassTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.bean.LmxslbBean;
import org.zalvavio.framework.datacollect.domain.TKpiColumn;
import org.zalvavio.framework.datacollect.domain.TKpiJsgz;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.datacollect.domain.TKpiShow;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.datacollect.domain.TKpiZbpj;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiJsgzService;
import org.zalvavio.framework.datacollect.service.TKpiLmbService;
import org.zalvavio.framework.datacollect.service.TKpiPjbzService;
import org.zalvavio.framework.datacollect.service.TKpiShowService;
import org.zalvavio.framework.datacollect.service.TKpiXspzService;
import org.zalvavio.framework.datacollect.service.TKpiYzxxbService;
import org.zalvavio.framework.datacollect.service.TKpiZbpjService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.datacollect.service.TkpiColumnService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * @ClassName: TkpiLmxsAction
 * @Description:后台管理，填空数据展示相关列表
 */
@Results({
	@Result(name = "reload",location = "tkpi_lmxs.action?schooId=${schooId}&rwid=${rwid}",type = "redirect"),
	@Result(name = "success", location = "/datacollect/tkpilmxs1.ftl", type = "freemarker"),
	@Result(name = "cs", location = "/datacollect/tkpilmxs.ftl", type = "freemarker"),
	@Result(name = "test", location = "/datacollect/test.ftl", type = "freemarker"),
	@Result(name = "SUBCOLUMN", location = "/datacollect/sub_column.ftl", type = "freemarker"),
	@Result(name = "SHOWDATA", location = "/datacollect/show_data.ftl", type = "freemarker"),
	@Result(name = "tempa", location = "/datacollect/tempa.ftl", type = "freemarker"),
	@Result(name = "tempaa", location = "/datacollect/tempaa.ftl", type = "freemarker"),
	@Result(name = "tempaa1", location = "/datacollect/tempaa1.ftl", type = "freemarker"),
	@Result(name = "tempaa2", location = "/datacollect/tempaa2.ftl", type = "freemarker"),
	@Result(name = "tempaa3", location = "/datacollect/tempaa3.ftl", type = "freemarker"),
	@Result(name = "tempaa4", location = "/datacollect/tempaa4.ftl", type = "freemarker"),
	@Result(name = "tempaa5", location = "/datacollect/tempaa5.ftl", type = "freemarker"),
	@Result(name = "tempaa6", location = "/datacollect/tempaa6.ftl", type = "freemarker"),
	@Result(name = "tempaa7", location = "/datacollect/tempaa7.ftl", type = "freemarker"),
	@Result(name = "tempaa8", location = "/datacollect/tempaa8.ftl", type = "freemarker"),
	@Result(name = "tempaa9", location = "/datacollect/tempaa9.ftl", type = "freemarker"),
	@Result(name = "tempaa10", location = "/datacollect/tempaa10.ftl", type = "freemarker"),
	@Result(name = "tempb", location = "/datacollect/tempb.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/tkpilmb-input.ftl", type = "freemarker")
})
public class TkpiLmxsAction extends CrudActionSupport<TKpiLmb> {
	
	private static final long serialVersionUID = 4663738096387282344L;
	
	// Services injected by Spring; every database read in this action goes through them, and
	// factor SQL is run as raw text through the factor service's getYzxxYzz.
	@Autowired
	protected TKpiLmbService tkpilmbService;
	@Autowired
	protected TKpiYzxxbService tKpiyzxxbService;
	@Autowired
	protected TKpiXspzService tkpixspzService;
	@Autowired
	protected TKpiZbxxService tkpizbxxService;
	@Autowired
	protected TkpiColumnService tkpiColumnService;
	@Autowired
	protected TKpiShowService tKpiShowService;
	@Autowired
	protected TKpiJsgzService tKpiJsgzService;
	@Autowired
	protected TKpiPjbzService tkpiPjbzService;
	@Autowired
	protected TKpiZbpjService tkpizbpjService;
	@Autowired
	protected UserService userService;
	
	public List<List<String>> hzList8;// 学生手册标准符合度
	
	public List<List<String>> hzList;// 四级指标绩效与平均/同类比较
	
	public List<List<String>> hzList2;// 专业带头人专业指导力
	
	public List<List<String>> hzList10;// 五级指标学生及用人单位评价满意度
	
	// Filled by list(): one list per home-page column whose isHome is "0", each starting with a
	// header bean that holds only the column name, followed by one bean per active display config.
	public List<List> leftList;
	
	// Counterpart of leftList, holding the home-page columns whose isHome is anything other than
	// "0".
	public List<List> rightList;
	
	// Parent columns for the current user's type, loaded at the end of list().
	public List<KeyValueBean> columnList;
	
	// Active display configs (sfyx "0") loaded by cs(), ordered by xxyh compared as a number
	// through the "+0" in the query.
	public List<TKpiXspz> tkpixspzlist;
	
	// Display configs with chart type "0", gathered by cs().
	public List<TKpiXspz> tkpizbxxlist;
	
	// Bar chart configs: cs() gathers those with chart type "2", while list() replaces the field
	// with the home-page configs for code "2".
	public List<TKpiXspz> barList;
	
	// Barometer configs: chart type "1" in cs(), home-page code "1" in list().
	public List<TKpiXspz> yblist;
	
	// Home-page configs for code "0", loaded by list().
	public List<TKpiXspz> pielist;
	
	// Child columns of the column given by ls, appended by findSubColumn.
	public List<TKpiColumn> menu;
	
	public List<List> columList;
	
	// Shared by tempaa3 and tempaa5, so it holds whichever of those two queries ran in the current
	// action.
	public List<List> jbbxtjList;
	
	// Rebuilt for every bean in cs() and showData(), so after the loop it holds the evaluation
	// ranges of the last config that had an evaluation standard.
	public List<TKpiZbpj> pjlist;
	
	// One bean per valid config with an empty chart type, built by cs() with the factor value, the
	// calculation result and the evaluation that matches it.
	public List<LmxslbBean> lmxslb;
	
	public List<String> zbNameList;// 图形里面指标名称
	
	// Built by showData(): one inner list per indicator of the column, holding list-block bean
	// lists first and then the chart configs.
	public List showDataList;
	
	// Result of findBaseInfo for rwid and schoolId, set by tempaa1.
	private List<List<String>> baseInfoList;
	
	// Result of findMajorInfo, set by tempaa7.
	private List majorInfoList;
		
	// Column loaded by findSubColumn (id from ls) or by showData (id from lmId).
	public TKpiColumn tKpiColumn;
	
	// Breadcrumb built by showData, at most three levels deep, such as "A>B>C".
	public String position;
	
	public String rwid; // 任务ID
	
	public String userName;//登录名
	
	public String lblmmc;
	
	// Id of the column whose children findSubColumn loads.
	public String ls;
	
	// Set by cs() to the column name of the config it processed last with an empty chart type or
	// chart type "0".
	public String lmmc;
	
	// Overwritten by cs() with the indicator name of each config in turn, so it ends up holding
	// the name from the last config read.
	public String zbmc;
	
	public String leftName;
	
	public String rightName;
	
	// Default task id that cs() puts in place of the token xrwid in factor SQL and rule text; a
	// request parameter of the same name replaces it through the setter.
	public String xsrwid = "8a8a8aa33869981a0138699978820001";	// 学生任务ID
	
	// Set to System.currentTimeMillis() by list() and showData() so the views receive a
	// per-request value.
	public long number;// 当前时间戳
	
	// Path relative to the web root; deleteFile acts on it only when it resolves inside pieData,
	// barData or data.
	public String path;// 文件路径
		
	// Passed with rwid to every tempaa* query.
	private String schoolId;
	
	public String flag; //标志，标记哪个图的结果发生变化，需要重新审核和提交，还是全部提交(ok)。
	
	public List<String> tempaa4List;//保险金情况
	
	public List<String> tempaa6List;//各校的烧锅炉的种类及数量
	
	public List<String> tempaa9List;//餐饮、宿舍管理等学生实际参与得分情况
	
	// Column id for showData; also used together with each indicator id to find the TKpiShow rows.
	public String lmId;
	
	// Year string. list() overwrites it with the current year; the other methods put it in place
	// of the word date in SQL only when it is all digits.
	public String date;
	
	// Renders tempa.ftl with no data loaded.
	public String tempa() throws Exception {
		return "tempa";
	}
	
	// Each tempaa* action runs one query of the display config service for rwid and schoolId and
	// stores the result in the field that its template reads. When the query throws, the field
	// keeps whatever it held before and the view still renders.
	public String tempaa1() throws Exception {
		try {
			baseInfoList = tkpixspzService.findBaseInfo(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
			// Logs the current user name and client IP along with the message, so a failed report
			// can be traced to a request.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiLmxsAction类tempaa1方法。异常为:"+ e.getMessage());
		}
		return "tempaa1";
	}
	
	public String tempaa2() throws Exception {
		try {
			hzList2 = tkpixspzService.findLingDao(rwid, schoolId);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiLmxsAction类tempaa2方法。异常为:"+ e.getMessage());
		}
		return "tempaa2";
	}
	
	public String tempaa3() throws Exception {
		try {
			// tempaa3 and tempaa5 both write jbbxtjList; each view reads the same field name.
			jbbxtjList = tkpixspzService.findTempaa3(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "tempaa3";
	}
	public String tempaa4() throws Exception {
		try {
			tempaa4List = tkpixspzService.findbxsj(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "tempaa4";
	}
	public String tempaa5() throws Exception {
		try {
			jbbxtjList = tkpixspzService.findTempaa5(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "tempaa5";
	}
	
	public String tempaa6() throws Exception {
		try {
			tempaa6List = tkpixspzService.findszdw(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "tempaa6";
	}
	
	public String tempaa7() throws Exception {
		try {
			majorInfoList = tkpixspzService.findMajorInfo(rwid, schoolId);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiLmxsAction类tempaa7方法。异常为:"+ e.getMessage());
		}
		return "tempaa7";
	}
	
	public String tempaa8() throws Exception {
		try {
			hzList8 = tkpixspzService.findsum8(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "tempaa8";
	}
	
	public String tempaa9() throws Exception {
		try {
			tempaa9List = tkpixspzService.findshpj(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "tempaa9";
	}
	
	public String tempaa10() throws Exception {
		try {
			hzList10 = tkpixspzService.findXSInfo(rwid, schoolId);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiLmxsAction类tempaa10方法。异常为:"+ e.getMessage());
		}
		return "tempaa10";
	}
	
	public String tempaa() throws Exception {
		try {
			hzList = tkpixspzService.findsum(rwid, schoolId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "tempaa";
	}
	
	public String tempb() throws Exception {
		return "tempb";
	}

	// Returning null tells Struts to render no result.
	public String delete() throws Exception {
		return null;
	}
	
	public String input() throws Exception {
		return null;
	}
	
	/**
	 * 
	 * @Title: deleteFile 
	 * @Description: 删除文件
	 * @return
	 */
	public String deleteFile() {
		// The web root's real path is the base for the file check and for the delete.
		try {
			String serverPath = ServletActionContext.getRequest().getSession()
					.getServletContext().getRealPath("");
			
			File file = new File(serverPath + "/"+path);
			// Canonical paths make the check see through "..": "pieData/data3.xml" is deleted,
			// while "pieData/../x.xml" resolves to the web root itself and is ignored. A folder
			// name such as "pieData" on its own also fails, because isInside requires a separator
			// after the base.
			if((isInside(new File(serverPath, "pieData"), file) || isInside(new File(serverPath, "barData"), file)
					|| isInside(new File(serverPath, "data"), file)) && file.exists()){
				// deleteQuietly swallows I/O errors, so a file that cannot be deleted leaves no
				// trace in the response.
				FileUtils.deleteQuietly(file);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// No result and no body is written; the caller only sees the request complete.
		return null;
	}
	
	/**
	 * 
	 * @Title: pieImageXml 
	 * @Description: 饼图生成数据源xml
	 * @return
	 */
	public String pieImageXml(){
		// Kept outside the try so the finally block can close the writer even when processing
		// fails halfway; closeQuietly accepts null when the file was never opened.
		Writer out = null;
		// Collects the names of failing factors, each followed by "、", so that all failures are
		// reported together.
		String errorMsg = "";
		try {
			String filePath = ServletActionContext.getRequest().getSession()
					.getServletContext().getRealPath("");
			Map<String, Object> dataMap = new HashMap<String, Object>();
			
			// 获取请求的参数
			HttpServletRequest request = ServletActionContext.getRequest();
			// panelId is the display config id, xsrwid the task filter and i the file number; i =
			// "3" gives pieData/data3.xml.
			String idt = request.getParameter("panelId");
			String rwid =  request.getParameter("xsrwid");
			String i = request.getParameter("i");
			
			// Refuses any i that would place the file outside pieData, such as a value containing
			// "/../"; a null i simply gives datanull.xml.
			if (!isInside(new File(filePath + "/pieData"), new File(filePath + "/pieData/data"+i+".xml"))) {
				return null;
			}
			// The old file is deleted before any factor is evaluated, so when a factor fails no
			// out-of-date file stays behind for the chart to load.
			File dir = new File(filePath + "/pieData");
			if (dir.exists()){
				File oldXmlFile = new File(filePath+ "/pieData/data"+i+".xml" );
				if(oldXmlFile.exists()){
					oldXmlFile.delete(); // 删除原xml文件
				}
			}
			
			List<Object[]> objList = new ArrayList<Object[]>();	// 饼图数据集合
			
			String jsz = ""; 	// 计算规则结果值
			String zbmc = "";	// 指标名称
			
			TKpiZbxx zbxx = new TKpiZbxx();	// 指标信息
			TKpiXspz xspz = new TKpiXspz();	// 显示配置表
			xspz =tkpixspzService.getById(idt); // 显示配置表信息
			zbxx = xspz.getTkpizbxx();
			
			// Each factor becomes one pie slice, in the order the set iterates.
			Set<TKpiYzxxb> tkpiyzxxbs = xspz.getAuthorityList();// 按布局顺序获得因子信息
			Iterator yzit = tkpiyzxxbs.iterator();
			while (yzit.hasNext()) {
				// Set inside the loop, so an empty factor set leaves the name "" in the data map.
				zbmc = zbxx.getZbmc();
				TKpiYzxxb tkpiyzxxb = (TKpiYzxxb) yzit.next();
				String yzmc = tkpiyzxxb.getYzmc(); 	// 因子名称
				try {
					// qzlx "2" marks yzz as SQL to run; any other value means yzz already holds
					// the number.
					if ("2".equals(tkpiyzxxb.getQzlx())) {
						String sql=tkpiyzxxb.getYzz();// sql语句
						// With date set to a four-digit year, each standalone word date in the SQL
						// becomes that number; the word boundaries leave words such as update
						// untouched.
						if(StringUtils.isNotBlank(date) && StringUtils.isNumeric(date)){
							sql = sql.replaceAll("\\bdate\\b", date);
						}
						// The filter is appended with "and", so SQL factors must end in a WHERE
						// condition that it can extend; escapeSql doubles any quote in the task
						// id.
						if (StringUtils.isNotEmpty(rwid))  {
							sql += (" and task_id='" + escapeSql(rwid) + "' ");
						}
						// Oracle needs a FROM clause, so the scalar subquery is selected from
						// dual; for MySQL the SQL runs as written.
						String dataName = this.isSQlorOracle();
						if ("oracle".equals(dataName)) {
							sql = "select ( " + sql + ") from dual";
						}
						
						jsz = tKpiyzxxbService.getYzxxYzz(sql);
					} else {
						jsz = tkpiyzxxb.getYzz(); // 因子值
					}
					// A null or non-numeric value makes Double.valueOf throw, and the catch below
					// records the factor's name instead of a slice.
					Double jszValue = Double.valueOf(jsz);
					Object[] obj = { yzmc, jszValue };
					objList.add(obj);
				} catch (Exception e) {
					errorMsg += yzmc+"、";
				}
			}
			
			// Trailing separator removed: "A、B、" becomes "因子:A、B,sql语句错误。", sent as plain text,
			// and no XML is written.
			if(StringUtils.isNotBlank(errorMsg)){
				errorMsg = errorMsg.substring(0,errorMsg.length()-1);
				errorMsg = "因子:"+errorMsg+",sql语句错误。";
				Struts2Utils.renderText(errorMsg);
			}else{
			
				// dataList holds {name, value} pairs and mc the indicator name; data1.xml reads
				// these two keys.
				dataMap.put("dataList", objList); // 数据
				dataMap.put("mc", zbmc); // 名称
				
				dir = new File(filePath + "/pieData");
				if (!dir.exists()){
					dir.mkdirs();
				}
				// The "#" number format prints values with no decimals and no grouping, so 1234.6
				// is written as 1235.
				Configuration configuration = new Configuration(Configuration.VERSION_2_3_19);
				configuration.setNumberFormat("#");
				// Templates come from the classpath folder /data, not from the web root where the
				// output is written.
				configuration.setTemplateLoader(new ClassTemplateLoader(this.getClass(), "/data"));
				configuration.setDefaultEncoding("UTF-8");
				Template t = null;
				t = configuration.getTemplate("data1.xml"); // 获取模板文件
				String fileName = "data"+i+".xml"; 
				File oldFile = new File(filePath+ "/pieData/"+fileName);		// 原xml文件
				if(oldFile.exists()){
					oldFile.delete(); // 删除原xml文件
				}
				File outFile = new File(filePath+ "/pieData/"+fileName);
				out = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(outFile), "UTF-8"));
				// The merged template is written as UTF-8 to pieData/data<i>.xml; the chart later
				// loads it from there.
				t.process(dataMap, out); //生成新文件
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(out);
		}
		return null;
	}
	
	/**
	 * 
	 * @Title: barImageXml 
	 * @Description: 生成柱状图数据源xml
	 * @return
	 */
	public String barImageXml(){
		Writer out = null;
		String error = "";
		try {
			String filePath = ServletActionContext.getRequest().getSession()
					.getServletContext().getRealPath("");
			Map<String, Object> dataMap = new HashMap<String, Object>();
			
			// 获取请求的参数
			HttpServletRequest request = ServletActionContext.getRequest();
			String idt = request.getParameter("panelId");
			String rwid =  request.getParameter("xsrwid");
			String i = request.getParameter("i");
			if (!isInside(new File(filePath + "/barData"), new File(filePath + "/barData/data"+i+".xml"))) {
				return null;
			}
			File dir = new File(filePath + "/pieData");
			if (dir.exists()){
				File oldXmlFile = new File(filePath+ "/barData/data"+i+".xml" );
				if(oldXmlFile.exists()){
					oldXmlFile.delete(); // 删除原xml文件
				}
			}
			
			// Set when any factor value is above zero.
			boolean hasPositive = false;
			
			List<Object[]> objList = new ArrayList<Object[]>();
			
			String jsz = ""; // 计算规则结果值
			String zbmc = "";
			
			TKpiZbxx zbxx = new TKpiZbxx();
			TKpiXspz xspz = new TKpiXspz();
			xspz =tkpixspzService.getById(idt); // 显示配置表信息
			zbxx = xspz.getTkpizbxx();
			
			Set<TKpiYzxxb> tkpiyzxxbs = xspz.getAuthorityList();// 按布局顺序获得因子信息
			Iterator yzit = tkpiyzxxbs.iterator();
			while (yzit.hasNext()) {
				zbmc = zbxx.getZbmc();
				TKpiYzxxb tkpiyzxxb = (TKpiYzxxb) yzit.next();
				String yzmc = tkpiyzxxb.getYzmc(); 	// 因子名称
				try {
					if ("2".equals(tkpiyzxxb.getQzlx())) {
						String hql=tkpiyzxxb.getYzz();// sql语句
						if(StringUtils.isNotBlank(date) && StringUtils.isNumeric(date)){
							hql = hql.replaceAll("\\bdate\\b", date);
						}
						if (StringUtils.isNotEmpty(rwid))  {
							hql += (" and task_id='" + escapeSql(rwid) + "' ");
						}
						String dataName = this.isSQlorOracle();
						if ("oracle".equals(dataName)) {
							hql = "select ( " + hql + ") from dual";
						}
						
						jsz = tKpiyzxxbService.getYzxxYzz(hql);
					} else {
						jsz = tkpiyzxxb.getYzz(); // 因子值
					}
					Double jszValue = Double.valueOf(jsz);
					if(jszValue>0){
						hasPositive = true;
					}
					Object[] obj = { yzmc, jszValue };
					objList.add(obj);
				} catch (Exception e) {
					error += yzmc+",";
				}
			}
			// When no value is positive (for example 0, 0 and -1), the template receives an empty
			// list rather than bars that are all zero or negative.
			if(!hasPositive){
				objList = new ArrayList<Object[]>();
			}
			// Unlike the pie chart, names here are joined with "," before the trailing one is
			// removed.
			if(StringUtils.isNotBlank(error)){
				error = error.substring(0,error.length()-1);
				error = "因子:"+error+",sql语句错误。";
				Struts2Utils.renderText(error);
			}else{
				
				dataMap.put("dataList", objList); // 数据
				dataMap.put("mc", zbmc); // 名称
				
				dir = new File(filePath + "/barData");
				if (!dir.exists()){
					dir.mkdirs();
				}
				Configuration configuration = new Configuration(Configuration.VERSION_2_3_19);
				configuration.setNumberFormat("#");
				configuration.setTemplateLoader(new ClassTemplateLoader(this.getClass(), "/data"));
				configuration.setDefaultEncoding("UTF-8");
				Template t = null;
				// data3.xml is the bar chart template and reads the same dataList and mc keys as
				// the pie chart.
				t = configuration.getTemplate("data3.xml"); // 获取模板文件
				String fileName = "data"+i+".xml"; 
				File oldFile = new File(filePath+ "/barData/"+fileName);		// 原xml文件
				if(oldFile.exists()){
					oldFile.delete(); // 删除原xml文件
				}
				File outFile = new File(filePath+"/barData/"+fileName);
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8"));
				t.process(dataMap, out); //生成新文件
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(out);
		}
		return null;
	}
	
	/**
	 * 
	 * @Title: imageXml 
	 * @Description: 生成人才培养质量图和晴雨表xml
	 * @return
	 */
	public String imageXml() {
		// Same writer and file lifecycle as the pie and bar methods, but a single value is
		// computed from the calculation rule instead of one value per factor.
		Writer out = null;
		String error = "";
		try {
			String filePath = ServletActionContext.getRequest().getSession()
					.getServletContext().getRealPath("");
			Map<String, Object> dataMap = new HashMap<String, Object>();
			
			// 获取请求的参数
			HttpServletRequest request = ServletActionContext.getRequest();
			String idt = request.getParameter("panelId");
			// No task parameter is read here; the rwid field bound by Struts is used as the task
			// filter.
			String i = request.getParameter("i");
			
			if (!isInside(new File(filePath + "/data"), new File(filePath + "/data/data"+i+".xml"))) {
				return null;
			}
			File dir = new File(filePath + "/data");
			if (dir.exists()){
				File oldXmlFile = new File(filePath+ "/data/data"+i+".xml" );
				if(oldXmlFile.exists()){
					oldXmlFile.delete(); // 删除原xml文件
				}
			}
			
			String jsz = ""; 	// 计算规则结果值
			String jsgz = "";	// 计算规则
			String jsgzmc = "";	// 计算规则名称
			String sxz = "";	// 上限值
			String xxz = "";	// 下限值
			
			TKpiZbxx zbxx = new TKpiZbxx(); 	// 显示指标信息
			TKpiXspz xspz = new TKpiXspz(); // 显示配置信息
			xspz =tkpixspzService.getById(idt); // 显示配置表信息
			zbxx = xspz.getTkpizbxx();	// 指标信息
			
			// Factors come from the indicator itself, not from the display config's authority list
			// used by the pie and bar charts.
			Set<TKpiYzxxb> tkpiyzxxbs = zbxx.getTkpiyzxxb();// 因子信息集合
			TKpiJsgz tkpijsgz = xspz.getTkpijsgz();
			// Without a calculation rule nothing is computed or written, and no error text is
			// sent.
			if(tkpijsgz != null){
				jsgz = tkpijsgz.getJsgz();// 计算规则
				jsgzmc = tkpijsgz.getJsgzmc();
				TKpiPjbz tkpipjbz = xspz.getTkpipjbz();
				try {
					Iterator yzit = tkpiyzxxbs.iterator();
					while (yzit.hasNext()) {
						TKpiYzxxb tkpiyzxxb = (TKpiYzxxb) yzit.next();
						// Each factor's SQL is wrapped in parentheses with the task filter inside
						// them, so that it can stand as a subquery in the rule expression.
						StringBuffer yzzSql = new StringBuffer("(" + tkpiyzxxb.getYzz()); // 因子值
						if (StringUtils.isNotEmpty(rwid))  {
							yzzSql.append(" and task_id='" + escapeSql(rwid) + "' ");
						}
						yzzSql.append(")");
						// 运用因子值替换计算规则中对应的因子代码
						jsgz = jsgz.replaceAll(tkpiyzxxb.getYzdm(), Matcher.quoteReplacement(yzzSql.toString()));
						if(StringUtils.isNotBlank(date) && StringUtils.isNumeric(date)){
							jsgz = jsgz.replaceAll("\\bdate\\b", date);
						}
					}
					String dataName = this.isSQlorOracle();
					if ("oracle".equals(dataName)) {
						jsgz = "select ( " + jsgz + ") from dual";
					}
					
					// The whole expression, with its factors put in place, is evaluated by one
					// query.
					jsz = tKpiyzxxbService.getYzxxYzz(jsgz);
					if (tkpipjbz != null) {
						xxz = tkpipjbz.getXxz();	// 下限值
						sxz = tkpipjbz.getSxz();	// 上限值
					}
					// Both sides are rounded to two decimals, half up, before comparing: 95.456
					// becomes 95.46, which exceeds an upper limit of 95.45 and sets cgsx.
					if(jsz != null && StringUtils.isNotEmpty(sxz)){
						BigDecimal j = new BigDecimal(jsz);
						Double jd = j.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						BigDecimal s = new BigDecimal(sxz);
						Double sd = s.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						if(jd>sd){
							dataMap.put("cgsx", "超过上限");
						}
					}
					// The same rounding applies against the lower limit; a value below it sets
					// xysx.
					if(jsz != null && StringUtils.isNotEmpty(xxz)){
						BigDecimal j = new BigDecimal(jsz);
						Double jd = j.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						BigDecimal s = new BigDecimal(xxz);
						Double sd = s.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						if(jd<sd){
							dataMap.put("xysx", "小于下线限");
						}
						
					}

					List<String[]> pjbzList = new ArrayList<String[]>();
					// Without an evaluation standard the range list stays empty; otherwise its
					// ranges are read by HQL as [lower, upper, color] triples.
					List<TKpiZbpj> list = tkpipjbz == null ? null : tkpizbpjService.getTKpiZbpj(
							"from TKpiZbpj a where a.tkpipjbz.id=? ",
							tkpipjbz.getId());
					if (list != null && list.size() > 0) {
						for (TKpiZbpj pj : list) {	// 评价规则
							String[] pjbz = { pj.getXxz(), pj.getSxz(), pj.getColor() };
							pjbzList.add(pjbz);
						}
					}
					

					// A null or non-numeric result throws here, and the catch reports the rule
					// name as a configuration error.
					Double jszValue = Double.valueOf(jsz);
					// data2.xml reads sxz, xxz, jsz, jsgzmc and list, plus cgsx and xysx when they
					// are set.
					dataMap.put("sxz", sxz); // 上限值
					dataMap.put("xxz", xxz); // 下限值
					dataMap.put("jsz", jszValue); // 计算值
					dataMap.put("jsgzmc", jsgzmc); // 计算值单位名称
					dataMap.put("list", pjbzList); // 评价规则
				} catch (Exception e) {
					e.printStackTrace();
					error = jsgzmc;
				}
				if(StringUtils.isNotBlank(error)){
					Struts2Utils.renderText("计算规则:"+error+",配置错误。");
				}else{
					
					dir = new File(filePath + "/data");
					if (!dir.exists()){
						dir.mkdirs();
					}
					Configuration configuration = new Configuration(Configuration.VERSION_2_3_19);
					configuration.setNumberFormat("#");
					configuration.setTemplateLoader(new ClassTemplateLoader(this.getClass(), "/data"));
					configuration.setDefaultEncoding("UTF-8");
					Template t = null;
					t = configuration.getTemplate("data2.xml"); // 获取模板文件
					String fileName = "data"+i+".xml"; 
					File oldFile = new File(filePath+ "/data/"+fileName);		// 原xml文件
					if(oldFile.exists()){
						oldFile.delete(); // 删除原xml文件
					}
					File outFile = new File(filePath+ "/data/"+fileName);
					out = new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(outFile), "UTF-8"));
					t.process(dataMap, out); //生成新文件
					out.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(out);
		}
		return null;
	}
	
	/**
	 * 
	 * @Title: cs 
	 * @Description: 学生填空项相关列表展示（主要是查询填空项中间表）
	 * @return
	 * @throws Exception
	 */
	public String cs() throws Exception {
		// 查询所有有效的显示配置
		tkpixspzlist = tkpixspzService.getTKpiXspz("from TKpiXspz a where a.sfyx=? order by a.xxyh+0 asc", "0");
		// cs() sorts every active display config in a valid column by chart type; configs with no
		// chart type are evaluated here into LmxslbBean rows with their factor value, calculated
		// value and matching evaluation.
		yblist = new ArrayList<TKpiXspz>(); // 晴雨表数据集合
		tkpizbxxlist = new ArrayList<TKpiXspz>(); // 图形按栏目分类图形数据集合
		barList = new ArrayList<TKpiXspz>(); // 柱状图数据集合
		lmxslb = new ArrayList<LmxslbBean>(); // 图形按栏目分类集合
		
		String tblx = ""; 		// 填空项表图表类型
		String lmsfyx = "";  	// 栏目是否有效
		String jsgz = ""; 		// 计算规则
		String yzz = "";  		// 因子值
		String jsz = "";  		// 计算值
		// Shared by all configs; it is reset only when a calculation rule is evaluated, and the
		// evaluation ranges below compare against it.
		Double js = 0.0;
		if (tkpixspzlist != null) {
			for (int i = 0; i < tkpixspzlist.size(); i++) {
				lmsfyx = tkpixspzlist.get(i).getTkpilmb().getSfyx();
				TKpiZbxx tkpizbxx = tkpixspzlist.get(i).getTkpizbxx();
				
				Set<TKpiYzxxb> tkpiyzxxbs = tkpizbxx == null ? null : tkpizbxx.getTkpiyzxxb();
				
				tblx = tkpixspzlist.get(i).getTblx(); // 图标类型
				Iterator yzit = tkpiyzxxbs == null ? null : tkpiyzxxbs.iterator();
				zbmc = tkpizbxx == null ? null : tkpizbxx.getZbmc(); // 指标名称
				// "0" marks the column as valid; configs in other columns, or without an
				// indicator, are skipped.
				if ("0".equals(lmsfyx)) { // 栏目名称有效
					if (tkpizbxx != null) { // 指标名称有效
						
						if (StringUtils.isEmpty(tblx)) {	// 如果图表类型为空，则表明是图形按栏目分类
							
							TKpiYzxxb tkpiyzxxb = tkpixspzlist.get(i).getTkpiyzxxb();
							lmmc = tkpixspzlist.get(i).getTkpilmb().getLmmc();
							
							LmxslbBean bean = new LmxslbBean();
							if (tkpiyzxxb != null) {
								String yzmc = tkpiyzxxb.getYzmc();
								if ("2".equals(tkpiyzxxb.getQzlx())) {
									String hql=tkpiyzxxb.getYzz();// sql语句
									// The token xrwid in the factor SQL becomes the quoted student
									// task id, for example xrwid becomes 'abc'.
									hql = hql.replaceAll("xrwid", Matcher.quoteReplacement("'"+escapeSql(xsrwid)+"'"));// 将sql脚本中的xrwid替换成学生任务ID
									if (StringUtils.isNotEmpty(rwid))  {
										hql += (" and task_id='" + escapeSql(rwid) + "' ");
									}
									String dataName = this.isSQlorOracle();
									if ("oracle".equals(dataName)) {
										hql = "select ( " + hql + ") from dual";
									}
									
									yzz = tKpiyzxxbService.getYzxxYzz(hql);
								} else {
									yzz = tkpiyzxxb.getYzz();
								}
								
								bean.setYzmc(yzmc);
								bean.setYzz(yzz);
							}
							
							TKpiJsgz tkpijsgz = tkpixspzlist.get(i).getTkpijsgz();
							if (tkpijsgz != null) {
								jsgz = tkpijsgz.getJsgz();
								String jsgzmc = tkpijsgz.getJsgzmc();
								
								while (yzit.hasNext()) {
									TKpiYzxxb yzxxb = (TKpiYzxxb) yzit.next();
									// 任务过滤条件加在每个sql因子(qzlx 2)中
									jsgz = jsgz.replaceAll(yzxxb.getYzdm(), "(" + yzxxb.getYzz() + (StringUtils.isNotEmpty(rwid) && "2".equals(yzxxb.getQzlx()) ? " and task_id=:rwid" : "") + ")");
									jsgz = jsgz.replaceAll("xrwid", Matcher.quoteReplacement("'"+escapeSql(xsrwid)+"'")); // 将sql脚本中的xrwid替换成学生任务ID
								}
								String dataName = this.isSQlorOracle();
								if ("oracle".equals(dataName)) {	// 数据库类型为oracle
									jsgz = "select ( "+jsgz+") from dual";
								}
								// An empty result counts as 0.0 instead of failing.
								jsz = tKpiyzxxbService.getYzxxYzz(jsgz, rwid);
								js = 0.0;
								if(!StringUtils.isEmpty(jsz)){
									js = Double.valueOf(jsz);
								}
								// Rounded half up to two decimals, so 3.14159 is stored as "3.14".
								BigDecimal b = new BigDecimal(js);
								js = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
								jsz = String.valueOf(js);
																
								bean.setJsmc(jsgzmc);
								bean.setJsz(jsz);
								
							}
							
							TKpiPjbz tkpipjbz = tkpixspzlist.get(i).getTkpipjbz(); // 评价标准
							if (tkpipjbz != null) {
								String pjmc = tkpipjbz.getBzmc(); // 评价标准名称
								Set<TKpiZbpj> tkpizbpjs = tkpipjbz.getTkpizbpj();// 指标评价对象
								
								pjlist = new ArrayList<TKpiZbpj>();
								Iterator pjit = tkpizbpjs.iterator();
								while (pjit.hasNext()) {
									TKpiZbpj tkpizbpj = (TKpiZbpj) pjit.next();
									String sxz = tkpizbpj.getSxz();
									String xxz = tkpizbpj.getXxz();
									String jpz = "";
									Double xx = 0.0;
									Double sx = 0.0;
									if(!StringUtils.isEmpty(xxz)){
										xx = Double.valueOf(xxz);
									}
									if(!StringUtils.isEmpty(sxz)){
										sx = Double.valueOf(sxz);
									}
									// Ranges are half-open [lower, upper), and an empty bound
									// counts as 0: with ranges 0–60 and 60–100, a value of 60
									// matches only the second. If several ranges match, the last
									// one wins.
									if(js>=xx && js<sx){
										jpz = tkpizbpj.getName();
										bean.setPjmc(pjmc);
										bean.setPjz(jpz);
									}
									
									// Every range is kept, matched or not, so the view can show
									// the whole scale.
									pjlist.add(tkpizbpj);
								}
								bean.setTkpizbpjlist(pjlist);
							}
							
							lmxslb.add(bean);
						} else if ("1".equals(tblx)) { // 晴雨表图表类型
							
							yblist.add(tkpixspzlist.get(i));
							
						} else if ("0".equals(tblx)) {	// 原有设计按指标分类
							
							tkpizbxxlist.add(tkpixspzlist.get(i));
							lmmc = tkpixspzlist.get(i).getTkpilmb().getLmmc();
							
						} else if ("2".equals(tblx)) { // 柱状图
							
							barList.add(tkpixspzlist.get(i));
						}
					}
				}
			}
		}
		// "success" renders tkpilmxs1.ftl.
		return "success";
	}
	
	/**
	 * 
	 * @Title: findSubColumn 
	 * @Description: 查询树形栏目下的子栏目
	 * @return
	 */
	public String findSubColumn(){
		// menu is appended to, not replaced, so children add on to any list that is already
		// present.
		try {
			if (menu == null) {
				menu = new ArrayList<TKpiColumn>();
			}
			tKpiColumn = tkpiColumnService.getById(ls);
			List<TKpiColumn> list = tkpiColumnService.findchild(ls);
			if (list != null && list.size() > 0) {
				for (TKpiColumn column : list) {
					// Children are added with their parent link cleared, so sub_column.ftl gets
					// each child without its parent column.
					column.setParent(null);
					menu.add(column);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Renders sub_column.ftl; on error, whatever was loaded before the failure is still shown.
		return "SUBCOLUMN";
	}
	
	/**
	 * 查询展示图形
	 * @return 查询结果
	 * @throws Exception 异常
	 */
	public String showData() throws Exception {
		
		// The dialect is read once and reused for every query built in the nested loops.
		String dataName = isSQlorOracle();
		try {
			number = System.currentTimeMillis();
			// Created only when missing, so results are appended to any list that is already
			// present.
			if (showDataList == null) {
				showDataList = new ArrayList();
			}
			zbNameList = new ArrayList<String>();
			
			tKpiColumn = tkpiColumnService.getById(lmId);
			if (tKpiColumn != null) {
				// Example: grandparent "A", parent "B", column "C" give "A>B>C"; a blank parent
				// name gives just "C" and also hides the grandparent.
				position = "";
				if (tKpiColumn.getParent() != null && StringUtils.isNotBlank(tKpiColumn.getParent().getName())) {
					if (tKpiColumn.getParent().getParent() != null && StringUtils.isNotBlank(tKpiColumn.getParent().getParent().getName())) {
						position += (tKpiColumn.getParent().getParent().getName() + ">");
					}
					position += (tKpiColumn.getParent().getName() + ">");
				}
				position += tKpiColumn.getName();
				
				// Indicator ids are collected first and the indicators reloaded through
				// findKpiZbxx, so the order is the one that query returns.
				Set<TKpiZbxx> kpiZbxxSet = tKpiColumn.getColumnKpiList();	// 该栏目下指标信息集合
				if(kpiZbxxSet != null ){
					Iterator kpiZbxx = kpiZbxxSet.iterator();
					List<String> zbxxIdList = new ArrayList<String>();
					while (kpiZbxx.hasNext()) {
						TKpiZbxx yzxx = (TKpiZbxx) kpiZbxx.next();
						zbxxIdList.add(yzxx.getId());
					}
					List<TKpiZbxx> tkpiZbxxList = new ArrayList<TKpiZbxx>();
					if(zbxxIdList.size()>0){
						tkpiZbxxList = tkpizbxxService.findKpiZbxx(zbxxIdList);
					}
					if(tkpiZbxxList != null && tkpiZbxxList.size()>0){
						for(TKpiZbxx yzxx : tkpiZbxxList){
							List xspzList = new ArrayList();
							Map<TKpiXspz,List<TKpiXspz>> map = new HashMap<TKpiXspz,List<TKpiXspz>>();
							zbNameList.add(yzxx.getZbmc());
							
							// 根据栏目id和指标id查询显示配置表
							List<TKpiShow> showList = tKpiShowService.findKpiShow(yzxx.getId(), lmId);
							
							String jsgz = ""; 	// 计算规则
							String yzz = "";	// 因子值
							String jsz = "";	// 计算值
							Double js = 0.0;
							List<String> imageIdList = new ArrayList();
							if(showList != null && showList.size()>0){
								for(TKpiShow show : showList){
									
									// Chart types "0", "1" and "2" only collect config ids here;
									// the configs are loaded together after the show rows are
									// read.
									if("0".equals(show.getTblx()) || "1".equals(show.getTblx())|| "2".equals(show.getTblx())){	// 图表类型
										TKpiXspz xspz = this.tkpixspzService.getTKpiXspzById(show.getXspzId());
										if (xspz!=null){
											
											if("1".equals(xspz.getTblx())){	// 晴雨表
												
												imageIdList.add(xspz.getId());
												
											}else if("0".equals(xspz.getTblx())){ // 原有设计按指标分类
												
												imageIdList.add(xspz.getId());
												
											}else if("2".equals(xspz.getTblx())){ // 柱状图
												
												imageIdList.add(xspz.getId());
											}
										}
									}else{
										// The string "0l" marks a list block, and for these rows
										// xspzId holds a column id rather than a display config
										// id.
										if("0l".equals(show.getTblx())){	// 列表按栏目分类
											List<LmxslbBean> liebiaoList = new ArrayList<LmxslbBean>();
											
											TKpiLmb lbmc = tkpilmbService.getById(show.getXspzId());
											
											if("0".equals(lbmc.getSfyx())){	// 栏目是否有效
												// Header bean carrying only the column name; the
												// view can tell it apart from the rows that follow.
												LmxslbBean firstBean = new LmxslbBean();
												firstBean.setName(lbmc.getLmmc());
												
												liebiaoList.add(firstBean);
												try {
													List<TKpiXspz> lieList = tkpixspzService.getTKpiXspz(
															"from TKpiXspz a where a.sfyx='0' and a.tkpilmb.sfyx='0' and a.tkpilmb.id=? " +
															"order by xxyh+0 ", show.getXspzId());
													if(lieList != null && lieList.size()>0){
														for(TKpiXspz xspz : lieList){
															
															try {
																// Reloaded by id so that the factor, rule and
																// standard associations are read from a fully loaded
																// entity.
																xspz = tkpixspzService.getById(xspz.getId());
																TKpiYzxxb tkpiyzxxb = xspz.getTkpiyzxxb();
																LmxslbBean bean = new LmxslbBean();
																bean.setName(lbmc.getLmmc());
																if(tkpiyzxxb != null){
																	String yzmc = tkpiyzxxb.getYzmc();
																	bean.setYzmc(yzmc);
																	
																	// A failure of this factor becomes the text
																	// "sql语句错误" in the value, and the row is still
																	// added.
																	try {
																		if("2".equals(tkpiyzxxb.getQzlx())){
																			String sql=tkpiyzxxb.getYzz();// sql语句
																			if(StringUtils.isNotBlank(date) && StringUtils.isNumeric(date)){
																				sql = sql.replaceAll("\\bdate\\b", date);
																			}
																			if (StringUtils.isNotEmpty(rwid))  {
																				sql += (" and task_id='" + escapeSql(rwid) + "' ");
																			}
																			
																			if ("oracle".equals(dataName)) {
																				sql = "select (" + sql + ") from dual ";
																			}
																			yzz = tKpiyzxxbService.getYzxxYzz(sql);
																		}else{
																			yzz = tkpiyzxxb.getYzz();
																		}
																		
																		if(!StringUtils.isEmpty(yzz)){
																			js = Double.valueOf(yzz);
																		}
																		BigDecimal b = new BigDecimal(js);
																		js = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
																		yzz = String.valueOf(js);
																		 
																		bean.setYzz(yzz);
																	} catch (Exception e) {
																		bean.setYzz("sql语句错误");
																	}
																	
																}
																TKpiJsgz tkpijsgz = xspz.getTkpijsgz();
																if(tkpijsgz != null){
																	// The rule is reloaded through its own service
																	// before its expression is read.
																	tkpijsgz = tKpiJsgzService.getById(tkpijsgz.getId());
																	jsgz = tkpijsgz.getJsgz();
																	String jsgzmc = tkpijsgz.getJsgzmc();
																	bean.setJsmc(jsgzmc);
																	
																	try {
																		Set<TKpiYzxxb> tkpiyzxxbs = xspz.getTkpizbxx().getTkpiyzxxb();// 按布局顺序获得因子信息
																		Iterator yzit = tkpiyzxxbs.iterator();
																		while (yzit.hasNext()) {
																			TKpiYzxxb yzxxb = (TKpiYzxxb) yzit.next();
																			// 任务过滤条件加在每个sql因子(qzlx 2)中
																			jsgz = jsgz.replaceAll(yzxxb.getYzdm(), "(" + yzxxb.getYzz() + (StringUtils.isNotEmpty(rwid) && "2".equals(yzxxb.getQzlx()) ? " and task_id=:rwid" : "") + ")");
																			if(StringUtils.isNotBlank(date) && StringUtils.isNumeric(date)){
																				jsgz = jsgz.replaceAll("\\bdate\\b", date);
																			}
																		}
																		System.out.println(schoolId);
																		if ("oracle".equals(dataName)) {
																			jsgz = "select (" + jsgz + ") from dual ";
																		}
																		jsz = tKpiyzxxbService.getYzxxYzz(jsgz, rwid);
																		// A result of exactly "0" is kept as is; any other
																		// result is parsed and rounded to two decimals. Null
																		// or non-numeric results fall to the catch and show
																		// "配置错误或除数为零".
																		if(!"0".equals(jsz)){
																			js = Double.valueOf(jsz);
																			
																			BigDecimal b = new BigDecimal(js);
																			js = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
																			jsz = String.valueOf(js);
																			
																		}
																		bean.setJsz(jsz);
																	} catch (Exception e) {
																		e.printStackTrace();
																		bean.setJsz("配置错误或除数为零");
																	}
																}
																TKpiPjbz tkpipjbz = xspz.getTkpipjbz(); // 评价标准
																if(tkpipjbz != null){
																	tkpipjbz = tkpiPjbzService.getById(tkpipjbz.getId());
																	String pjmc = tkpipjbz.getBzmc(); // 评价标准名称
																	bean.setPjmc(pjmc);
																	
																	try {
																		Set<TKpiZbpj> tkpizbpjs = tkpipjbz.getTkpizbpj();// 指标评价对象
																		
																		pjlist = new ArrayList<TKpiZbpj>();
																		Iterator pjit = tkpizbpjs.iterator();
																		while (pjit.hasNext()) {
																			TKpiZbpj tkpizbpj = (TKpiZbpj) pjit.next();
																			String sxz = tkpizbpj.getSxz();
																			String xxz = tkpizbpj.getXxz();
																			String jpz = "";
																			Double xx = 0.0;
																			Double sx = 0.0;
																			if(!StringUtils.isEmpty(xxz)){
																				xx = Double.valueOf(xxz);
																			}
																			if(!StringUtils.isEmpty(sxz)){
																				sx = Double.valueOf(sxz);
																			}
																			// Same half-open [lower, upper) match as in cs(),
																			// compared against the rounded js.
																			if(js>=xx && js<sx){
																				jpz = tkpizbpj.getName();
																				bean.setPjz(jpz);
																			}
																			pjlist.add(tkpizbpj);
																		}
																		bean.setTkpizbpjlist(pjlist);
																	} catch (Exception e) {
																		e.printStackTrace();
																	}
																}
																liebiaoList.add(bean);
															}
															catch (Exception e) {
																e.printStackTrace();
															}
														}
														
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												// The list block goes in before any chart configs,
												// header bean first.
												xspzList.add(liebiaoList);
												
											}
										}
									}
								}
							}
							
							// All chart configs of the indicator are loaded in one call and
							// appended after the list blocks.
							if(imageIdList.size()>0){
								List<TKpiXspz> orderList = tkpixspzService.findKpiXspz(imageIdList);
								if(orderList != null && orderList.size()>0){
									for(TKpiXspz xspz : orderList){
										xspzList.add(xspz);
									}
								}
							}
							// Added in the same iteration as zbNameList, so the two lists stay
							// index-aligned when showDataList starts empty.
							showDataList.add(xspzList);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Renders show_data.ftl.
		return "SHOWDATA";
	}
	
	/**
	 * 
	 * @Title: list 
	 * @Description: 查询要展示的指标栏目、指标因子（将展示图形和填空项分开）
	 * @return
	 * @throws Exception
	 * @see org.zalvavio.framework.base.web.CrudActionSupport#list()
	 */
	@Override
	public String list() throws Exception {
		// list() builds the home page: value lists for each home column, split into left and
		// right, then the pie, barometer and bar configs, and the parent columns for the user's
		// type.
		String dataName = this.isSQlorOracle(); // 获取数据库类型
		number = System.currentTimeMillis();
		Date sysDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		// Any date from the request is replaced by the current four-digit year, so the
		// substitution below only needs the non-blank check.
		date = format.format(sysDate); // 获取系统时间（年）
		User user = PFWSecurityUtils.getCurrentUser(); // 当前用户信息
		if(user != null){
			userName = user.getLoginName();
		}
		leftList = new ArrayList<List>(); // 界面左边显示的集合
		rightList = new ArrayList<List>(); // 界面右边显示的集合
		// Each home column becomes one bean list, placed on the left or the right by its isHome
		// value.
		List<TKpiLmb> lmbList = tkpilmbService.getLmbByIsHome();
		if(lmbList != null && lmbList.size()>0){
			for(int i=0;i<lmbList.size();i++){
				List<LmxslbBean> beanList = new ArrayList<LmxslbBean>();
				TKpiLmb leftLmb = lmbList.get(i);
				if (leftLmb != null) {
					String jsgz = ""; 	// 计算规则
					String yzz = "";	// 因子值
					String jsz = "";	// 计算值
					Double js = 0.0;
					try {
						LmxslbBean firstBean = new LmxslbBean();
						firstBean.setName(leftLmb.getLmmc());
						
						beanList.add(firstBean);
						
						List<TKpiXspz> lieList = tkpixspzService.getTKpiXspz(
								"from TKpiXspz a where a.sfyx='0' and a.tkpilmb.sfyx='0' and a.tkpilmb.id=? order by xxyh+0 ", 
								leftLmb.getId());
						if (lieList != null && lieList.size() > 0) {
							for (TKpiXspz xspz : lieList) {
								xspz = tkpixspzService.getById(xspz.getId());
								TKpiYzxxb tkpiyzxxb = xspz.getTkpiyzxxb();
								LmxslbBean bean = new LmxslbBean();
								bean.setName(leftLmb.getLmmc());
								if (tkpiyzxxb != null) {
									String yzmc = tkpiyzxxb.getYzmc();
									bean.setYzmc(yzmc);
									try {
										// As elsewhere, SQL factors get the year and the task
										// filter; values that are literals are used as stored.
										if ("2".equals(tkpiyzxxb.getQzlx())) {
											String sql=tkpiyzxxb.getYzz();// sql语句
											if (StringUtils.isNotBlank(date)) {
												sql = sql.replaceAll("\\bdate\\b", date);
											}
											if (StringUtils.isNotEmpty(rwid))  {
												sql += (" and task_id='" + escapeSql(rwid) + "' ");
											}
											
											yzz = tKpiyzxxbService.getYzxxYzz(sql);
										} else {
											yzz = tkpiyzxxb.getYzz();
										}
										
										// Reset for each factor so that an empty value shows as
										// 0.0 rather than the previous factor's value.
										js = 0.0;
										if (!StringUtils.isEmpty(yzz)) {
											js = Double.valueOf(yzz);
										}
										BigDecimal b = new BigDecimal(js);
										js = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
										yzz = String.valueOf(js);

										bean.setYzz(yzz);
									} catch (Exception e) {
										bean.setYzz("sql语句错误");
									}

								}
								beanList.add(bean);
							}
						}if("0".equals(leftLmb.getIsHome())){
							leftList.add(beanList);
						}else{
							rightList.add(beanList);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		// The same home-page codes select the three chart groups: "0" pie, "1" barometer, "2" bar.
		pielist = tkpixspzService.getXspzByIsHome("0"); // 人才培养质量图
		yblist = tkpixspzService.getXspzByIsHome("1"); // 晴雨表
		barList = tkpixspzService.getXspzByIsHome("2"); // 柱状图
		

		// User types "11", "1", "2", "33" and "3" map to the same numbers; a missing user or any
		// other type falls back to 1.
		Integer type = 1;
		
		if(user == null){ //未取得当前用户，使用默认类型
			type = 1;
		}else if("11".equals(user.getUserType())){ //国家
			type = 11;
		}else if("1".equals(user.getUserType())){ //市级
			type = 1;
		}else if("2".equals(user.getUserType())){ //省级
			type = 2;
		}else if ("33".equals(user.getUserType())){ // 市级高职
			type = 33;
		}else if ("3".equals(user.getUserType())){ // 省级高职
			type = 3;
		}
		columnList = tkpiColumnService.findParentColumn(type);
		
		// "cs" renders tkpilmxs.ftl.
		return "cs";
	}
	
	// Left empty, so no model is prepared before the CRUD methods run.
	@Override
	protected void prepareModel() throws Exception {
		
	}

	// Returns null, so no result is rendered.
	@Override
	public String save() throws Exception {
		return null;
	}
	
	// Reads the dataname property: "oracle" in any letter case gives "oracle", anything else gives
	// "mysql". The property must be set, because a missing value makes toLowerCase throw.
	public String isSQlorOracle() {
		HttpServletRequest request = Struts2Utils.getRequest();
		PFWConfigUtil config = PFWConfigUtil.getInstance();
		Properties poperties = config.getProperties();
		String tmpstr = (String) poperties.get("dataname");

		if ("oracle".equals(tmpstr.toLowerCase())) {
			return "oracle";
		}
		return "mysql";
	}

	/**
	 * 转义拼接到sql字符串常量中的值，防止sql注入
	 */
	private static boolean isInside(File base, File file) throws IOException {
		// Compares canonical paths, with a separator appended to the base: base /w/pieData accepts
		// /w/pieData/data1.xml but rejects /w/pieDataX/a.xml and /w/pieData itself.
		String basePath = base.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}

	// Doubles backslashes first and then single quotes, so a'b becomes a''b and the value stays
	// inside the surrounding '...' literal; null passes through as null.
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public List<KeyValueBean> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<KeyValueBean> columnList) {
		this.columnList = columnList;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRwid() {
		return rwid;
	}

	// Struts sets this from the rwid request parameter before the action method runs; every factor
	// query appends it as the task filter when it is not empty.
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public List<TKpiXspz> getTkpizbxxlist() {
		return tkpizbxxlist;
	}

	public void setTkpizbxxlist(List<TKpiXspz> tkpizbxxlist) {
		this.tkpizbxxlist = tkpizbxxlist;
	}

	public List<TKpiXspz> getYblist() {
		return yblist;
	}

	public void setYblist(List<TKpiXspz> yblist) {
		this.yblist = yblist;
	}

	public String getLs() {
		return ls;
	}

	public void setLs(String ls) {
		this.ls = ls;
	}

	public String getLblmmc() {
		return lblmmc;
	}

	public void setLblmmc(String lblmmc) {
		this.lblmmc = lblmmc;
	}

	public List<LmxslbBean> getLmxslb() {
		return lmxslb;
	}

	public void setLmxslb(List<LmxslbBean> lmxslb) {
		this.lmxslb = lmxslb;
	}

	public List<List> getColumList() {
		return columList;
	}

	public void setColumList(List<List> columList) {
		this.columList = columList;
	}

	public List<TKpiColumn> getMenu() {
		return menu;
	}

	public void setMenu(List<TKpiColumn> menu) {
		this.menu = menu;
	}

	public String getLmmc() {
		return lmmc;
	}

	public void setLmmc(String lmmc) {
		this.lmmc = lmmc;
	}
	
	public String getZbmc() {
		return zbmc;
	}

	public void setZbmc(String zbmc) {
		this.zbmc = zbmc;
	}

	public String getXsrwid() {
		return xsrwid;
	}

	// A request value replaces the default id that cs() puts in place of xrwid.
	public void setXsrwid(String xsrwid) {
		this.xsrwid = xsrwid;
	}

	public List getShowDataList() {
		return showDataList;
	}

	public void setShowDataList(List showDataList) {
		this.showDataList = showDataList;
	}

	public TKpiColumn gettKpiColumn() {
		return tKpiColumn;
	}

	public void settKpiColumn(TKpiColumn tKpiColumn) {
		this.tKpiColumn = tKpiColumn;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
	
	public String getLmId() {
		return lmId;
	}

	// Set from the request before showData runs, and used there both to load the column and to
	// look up its TKpiShow rows.
	public void setLmId(String lmId) {
		this.lmId = lmId;
	}

	public String getDate() {
		return date;
	}

	// A value set here is used by the chart and showData methods only when it is all digits;
	// list() overwrites it with the current year.
	public void setDate(String date) {
		this.date = date;
	}

	public List<String> getZbNameList() {
		return zbNameList;
	}

	public void setZbNameList(List<String> zbNameList) {
		this.zbNameList = zbNameList;
	}

	public String getLeftName() {
		return leftName;
	}

	public void setLeftName(String leftName) {
		this.leftName = leftName;
	}

	public String getRightName() {
		return rightName;
	}

	public void setRightName(String rightName) {
		this.rightName = rightName;
	}

	public List<TKpiXspz> getPielist() {
		return pielist;
	}

	public void setPielist(List<TKpiXspz> pielist) {
		this.pielist = pielist;
	}

	public List<List> getLeftList() {
		return leftList;
	}

	public void setLeftList(List<List> leftList) {
		this.leftList = leftList;
	}

	public List<List> getRightList() {
		return rightList;
	}

	public void setRightList(List<List> rightList) {
		this.rightList = rightList;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getPath() {
		return path;
	}

	// deleteFile resolves this against the web root and acts only inside the three data folders.
	public void setPath(String path) {
		this.path = path;
	}

	public String getSchoolId() {
		return schoolId;
	}

	// Passed, together with rwid, to each tempaa* query.
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List<String> getTempaa4List() {
		return tempaa4List;
	}

	public void setTempaa4List(List<String> tempaa4List) {
		this.tempaa4List = tempaa4List;
	}

	public List<List<String>> getHzList8() {
		return hzList8;
	}

	public void setHzList8(List<List<String>> hzList8) {
		this.hzList8 = hzList8;
	}

	public List<List<String>> getHzList() {
		return hzList;
	}

	public void setHzList(List<List<String>> hzList) {
		this.hzList = hzList;
	}

	public List<String> getTempaa6List() {
		return tempaa6List;
	}

	public void setTempaa6List(List<String> tempaa6List) {
		this.tempaa6List = tempaa6List;
	}

	public List<List<String>> getBaseInfoList() {
		return baseInfoList;
	}

	public void setBaseInfoList(List<List<String>> baseInfoList) {
		this.baseInfoList = baseInfoList;
	}

	public List<List<String>> getHzList2() {
		return hzList2;
	}

	public void setHzList2(List<List<String>> hzList2) {
		this.hzList2 = hzList2;
	}

	public List<List<String>> getHzList10() {
		return hzList10;
	}

	public List getMajorInfoList() {
		return majorInfoList;
	}

	public void setMajorInfoList(List majorInfoList) {
		this.majorInfoList = majorInfoList;
	}

	public void setHzList10(List<List<String>> hzList10) {
		this.hzList10 = hzList10;
	}

	public List<String> getTempaa9List() {
		return tempaa9List;
	}

	public void setTempaa9List(List<String> tempaa9List) {
		this.tempaa9List = tempaa9List;
	}
	
}
