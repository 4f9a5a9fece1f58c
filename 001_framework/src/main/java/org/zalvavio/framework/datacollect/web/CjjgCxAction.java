/*
 * Serves the report-collection result pages as a Struts2 action. It lists and views collection
 * tasks, reports completion rates, adds, edits and deletes result rows, answers AJAX duplicate and
 * edit checks, and streams Excel templates or collected data. Struts binds request parameters such
 * as rwId, bbId and bmId onto the fields before an action method runs. Most methods then query the
 * injected services, fill public list fields for the FreeMarker view, and return a result name
 * declared in @Results. The AJAX and download methods write to the response themselves and return
 * null, so no view is rendered.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.bean.CollRateListBean;
import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.dao.TBbpzBpsjxbDao;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwdyb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.datacollect.domain.TBbcjShrzb;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.TBbpzBtpzb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.domain.WTSJList;
import org.zalvavio.framework.datacollect.service.ImportDataService;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbcjRwfjbService;
import org.zalvavio.framework.datacollect.service.TBbcjShrzbService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.datacollect.service.bo.RateInformationBo;
import org.zalvavio.framework.datacollect.web.vo.CollRateVo;
import org.zalvavio.framework.datacollect.web.vo.RateInformationViewVo;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.service.DictService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.system.service.DepartmentService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报表Action
 * 
 */
@SuppressWarnings({ "unchecked", "serial", "serial" })
@Results({
		// Each action method's returned string must match one of these names. Only "reload"
		// redirects (back to cjjg_cx.action); every other name renders a FreeMarker template, and
		// "init" and "list" share the same template.
		@Result(name = "reload", location = "cjjg_cx.action", type = "redirect"),
		@Result(name = "init", location = "/datacollect/cxjg.ftl", type = "freemarker"),
		@Result(name = "success", location = "/datacollect/see.ftl", type = "freemarker"),// 查看征集任务
		@Result(name = "collRate", location = "/datacollect/collRate.ftl", type = "freemarker"),// 年度征集任务完成率
		@Result(name = "reportConfig", location = "/datacollect/reportConfig.ftl", type = "freemarker"),// 报表配置查询
		@Result(name = "reportAdjust", location = "/datacollect/reportAdjust.ftl", type = "freemarker"),// 报表数据调整
		@Result(name = "information", location = "/datacollect/rateInformation.ftl", type = "freemarker"),// 报表详细信息
		@Result(name = "maintain", location = "/datacollect/maintain.ftl", type = "freemarker"),// 查询任务进行维护
		@Result(name = "seeMaintain", location = "/datacollect/seeMaintain.ftl", type = "freemarker"),// 任务维护-查看页面
		@Result(name = "addDate", location = "/datacollect/cjjgb-addDate.ftl", type = "freemarker"), // 新增报表结果页面
		@Result(name = "initUpdate", location = "/datacollect/cjjg_update.ftl", type = "freemarker"),// 报表数据调整修改
		@Result(name = "searchImp", location = "/datacollect/cjjg_imp_search.ftl", type = "freemarker"),// 查询需导入的任务
		@Result(name = "impReport", location = "/datacollect/imp_report.ftl", type = "freemarker"),// 导入报表选择页面
		@Result(name = "teacher_count", location = "/datacollect/teacher_count.ftl", type = "freemarker"),// 教师教学工作量汇总
		@Result(name = "zs_count", location = "/datacollect/zs_count.ftl", type = "freemarker"),// 招生情况汇总
		@Result(name = "jy_count", location = "/datacollect/jy_count.ftl", type = "freemarker"),// 就业率汇总
		@Result(name = "cx_count", location = "/datacollect/cx_count.ftl", type = "freemarker"),// 流失情况
		@Result(name = "noCollect", location = "/datacollect/no_collect.ftl", type = "freemarker"),// 汇总报表不可调整
		@Result(name = "NOADDREPORT", location = "/datacollect/no_add_user.ftl", type = "freemarker"),// 未录入报表的用户
		@Result(name = "list", location = "/datacollect/cxjg.ftl", type = "freemarker"), })
public class CjjgCxAction extends CrudActionSupport<TBbcjJgb> {

	// Spring injects these services and the DAO. The action only delegates queries and persistence
	// to them and keeps no state of its own beyond the bound fields.
	@Autowired
	protected TBbcjJgbService tBbcjJgbService;
	@Autowired
	protected UserService userService;
	@Autowired
	protected TBbcjRwdybService tBbcjRwdybService;
	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;
	@Autowired
	protected TBbpzBtpzbService tBbpzBtpzbService;
	@Autowired
	protected DepartmentService departmentService;
	@Autowired
	protected TBbcjRwbService tBbcjRwbService;
	@Autowired
	protected TBbpzBpsjxbService tBbpzBpsjxbService;
	@Autowired
	protected DictService dictService;
	@Autowired
	protected ImportDataService importDataService;
	@Autowired
	protected TBbcjRwfjbService tBbcjRwfjbService;
	@Autowired
	protected TBbcjShrzbService tBbcjShrzbService;
	@Autowired
	private TBbpzBpsjxbDao tBbpzBpsjxbDao;

	public CollRateVo collRateVo;// 收集任务完成率查询vo
	public RateInformationViewVo rateInformationViewVo;// 收集任务完成率详细页面vo
	private static final long serialVersionUID = -9056712391379680558L;
	// These private fields are filled through their setters from request parameters. rwId and bbId
	// are the key pair that most actions hand to the services together.
	private String configName;
	private String rwId;
	private String bmId;
	private String bbId;
	private String addUserName;
	private String auditUserName;
	// updateDate compares saveflag and shlxflag with "1". When saveflag is "1", shlxflag is also
	// parsed with Integer.valueOf, so it must then hold digits.
	public String tblxflag;
	public String shlxflag;
	public String saveflag;
	public String tbsm;
	public TBbcjRwb tBbcjRwb;
	public TBbpzCjbbpzb tBbpzCjbbpzb;
	public List btxxList;
	public List bbIdList;
	// imp reads these two arrays in parallel by index, so rwIdArr must be at least as long as
	// bbIdArr.
	public String[] bbIdArr;
	public String[] rwIdArr;
	public List bbcjsjxList;
	// save walks every element of this list and skips null ones, so gaps in the bound list are
	// tolerated.
	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);
	public List<CollRateListBean> collRateListBeanList;// 收集任务完成率查询列表
	// These hold the root report configs split alternately: even positions go to the first list
	// and odd positions to the second. Five roots, for example, give three entries and two
	// entries.
	public List<TBbpzCjbbpzb> childOneList;
	public List<TBbpzCjbbpzb> childTwoList;
	public List<TBbpzBtpzb> btList;
	public List collectionList;
	public String depId;
	public String depName;
	public List collectList;
	public List<WTSJList> noAddReportList;
	public List<Department> departmentList;
	public List cjjgList;

	/**
	 * 查询重复数据
	 * 
	 * @return
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public String checkAddData() {
		// The "hql" parameter holds one segment per field, separated by "<<<<>>>>". Inside a
		// segment, each row's condition is separated by ",,,,", and the row count is taken from
		// the first segment. With one row the response is "1" for a match and "0" otherwise. With
		// several rows it is the 1-based number of the first row that matches, or "0". Any
		// exception is printed and nothing is written.
		try {
			String status = "";
			String hql = "";
			List<Object> values = new ArrayList<Object>();
			Integer rowCnt = 0;
			String hqlParam = Struts2Utils.getRequest().getParameter("hql");
			String bbId = Struts2Utils.getRequest().getParameter("bbId");
			String rwId = Struts2Utils.getRequest().getParameter("rwId");
			String id = Struts2Utils.getRequest().getParameter("id");
			String flag = Struts2Utils.getRequest().getParameter("flag");
			// Example: "value1='a',,,,value1='b'<<<<>>>>value2='x',,,,value2='y'" gives two
			// segments, and the first splits into two pieces, so rowCnt is 2.
			String[] fieldArr = hqlParam.split("<<<<>>>>");
			if (fieldArr != null && fieldArr.length > 0) {
				String rowfield = fieldArr[0];
				String[] arr = rowfield.split(",,,,");
				rowCnt = arr.length;
			}
			if (rowCnt == 1) {
				for (String s : fieldArr) {
					// Each segment adds "valueN=? and " and pushes its value. That trailing "and"
					// lets the fixed task and report clause be appended right after it.
					hql += condition(s, values);
				}
				hql += " tbbcjRwb.id=? and tBbpzCjbbpzb.id=? ";
				values.add(rwId);
				values.add(bbId);
				// When a non-blank id is sent, that row itself is excluded, so an edited record
				// does not count as its own duplicate. The multi-row path below has no such
				// exclusion.
				if (StringUtils.isNotBlank(id)) {
					hql += " and id <> ?";
					values.add(id);
				}
				// A non-blank flag limits the search to rows entered by the current user, with
				// status left empty. Without a flag, status "4" is handed to findCjjgb instead.
				if (StringUtils.isNotBlank(flag)) {
					User user = PFWSecurityUtils.getCurrentUser();
					hql += " and tbrcode.id=?";
					values.add(user.getId());
				} else {
					status = "4";
				}
				List list = tBbcjJgbService.findCjjgb(hql, status, values.toArray());
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("1");
					return null;
				} else {
					Struts2Utils.renderText("0");
					return null;
				}
			}
			// hql and values are reset for each row so one row's parameters never leak into the
			// next query. If a segment has fewer pieces than rowCnt, filedArr[i] throws and the
			// outer catch ends the request without output.
			for (int i = 0; i < rowCnt; i++) {
				hql = "";
				values.clear();
				for (String s : fieldArr) {
					// Tracing the example above for i = 0 gives "value1=? and value2=? and
					// tbbcjRwb.id=? and tBbpzCjbbpzb.id=? " with values [a, x, rwId, bbId].
					String[] filedArr = s.split(",,,,");
					hql += condition(filedArr[i], values);
				}
				hql += " tbbcjRwb.id=? and tBbpzCjbbpzb.id=? ";
				values.add(rwId);
				values.add(bbId);
				if (StringUtils.isNotBlank(flag)) {
					User user = PFWSecurityUtils.getCurrentUser();
					hql += " and tbrcode.id=?";
					values.add(user.getId());
				} else {
					status = "4";
				}
				List list = tBbcjJgbService.findCjjgb(hql, status, values.toArray());
				if (list != null && list.size() > 0) {
					// The response is i + 1 so that row 0 reports "1", which keeps "0" free to
					// mean that no row is duplicated.
					Struts2Utils.renderText(String.valueOf(i + 1));
					return null;
				}
			}

			Struts2Utils.renderText("0");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Group 1 captures the field name and group 2 the quoted text. The "and" keyword is matched
	// case-insensitively. DOTALL lets the value span line breaks, and the greedy capture runs to
	// the last quote before the closing "and".
	private static final Pattern CONDITION = Pattern.compile("\\s*(value\\d+)\\s*=\\s*'(.*)'\\s*(?i:and)\\s*", Pattern.DOTALL);

	/** 重复校验的一个条件"valueN='值' and "(值中的'也可写作''): 值作为参数, 返回"valueN=? and ". */
	private static String condition(String piece, List<Object> values) {
		// Blank pieces add no condition and no parameter.
		if (StringUtils.isBlank(piece)) {
			return "";
		}
		Matcher m = CONDITION.matcher(piece);
		if (!m.matches()) {
			// checkAddData catches this exception, so a malformed piece leaves the client with an
			// empty response.
			throw new IllegalArgumentException("查重条件格式不对: " + piece);
		}
		// Example: " value3 = 'O''Brien' and " yields the name value3 and the parameter O'Brien,
		// because the doubled quote is collapsed.
		values.add(m.group(2).replace("''", "'"));
		return m.group(1) + "=? and ";
	}

	/**
	 * 下载模板
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String downTemp() {
		// Builds the download template from the workbook shipped under /template. It writes the
		// report's header rows with a green, white-text style, merges equal neighbouring header
		// cells, and streams the file named after the report config. Any failure is printed and no
		// file is sent.
		try {
			String path = ServletActionContext.getServletContext().getRealPath(
					"/template/导入模板.xls");
			File excleFile = new File(path);
			FileInputStream fileInputStream = new FileInputStream(excleFile);
			POIFSFileSystem pOIFSFileSystem = new POIFSFileSystem(
					fileInputStream);
			HSSFWorkbook hssfWorkbook = new HSSFWorkbook(pOIFSFileSystem);

			HSSFFont font = hssfWorkbook.createFont();
			font.setFontName("宋体");
			font.setCharSet((byte) 10);
			font.setColor(IndexedColors.WHITE.getIndex());
			HSSFCellStyle hssfCellStyle = hssfWorkbook.createCellStyle();
			hssfCellStyle.setFont(font);
			hssfCellStyle.setAlignment(HorizontalAlignment.CENTER);
			hssfCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
			hssfCellStyle.setFillForegroundColor(IndexedColors.GREEN.getIndex());
			hssfCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			hssfCellStyle.setBorderBottom(BorderStyle.THIN);
			hssfCellStyle.setBorderLeft(BorderStyle.THIN);
			hssfCellStyle.setBorderRight(BorderStyle.THIN);
			hssfCellStyle.setBorderTop(BorderStyle.THIN);
			hssfCellStyle.setWrapText(true);
			// Each inner list is one header row of cell values. This local list hides the field of
			// the same name.
			List<List> btxxList = tBbpzBtpzbService.getBtxxList(bbId, rwId);
			if (btxxList != null && btxxList.size() > 0) {
				HSSFSheet sheet = hssfWorkbook.getSheet("导入模板");
				for (int i = 0; i < btxxList.size(); i++) {
					HSSFRow row = sheet.createRow(i);
					for (int g = 0; g < btxxList.get(i).size(); g++) {
						HSSFCell cell = row.createCell(g);
						cell.setCellValue(String.valueOf(btxxList.get(i).get(
								g)));
						cell.setCellStyle(hssfCellStyle);
					}
				}
				// The merge area is romMax + 1 rows by colMax columns. Every cell in that area
				// must exist as a string cell; otherwise getRow or getCell fails, the exception is
				// caught, and no file is written.
				int maxRow = importDataService.romMax(bbId) + 1;
				int maxCol = importDataService.colMax(bbId);
				String firC = "";
				String curC = "";
				// Horizontal pass: within a row, each cell is compared with its left neighbour.
				// For example, the row ["A","A","B"] merges columns 0 and 1 of that row.
				for (int i = 0; i < maxRow; i++) {
					for (int j = 0; j < maxCol; j++) {
						if (j == 0) {
							firC = sheet.getRow(i).getCell(j)
									.getStringCellValue();
						} else {
							curC = sheet.getRow(i).getCell(j)
									.getStringCellValue();
							if (curC.equals(firC)) {
								sheet.addMergedRegion(new CellRangeAddress(i,
										i, j - 1, j));
							}
							firC = curC;
						}
					}
				}

				// Vertical pass: the same comparison runs down each column, merging a cell with
				// the one above when their texts are equal.
				for (int i = 0; i < maxCol; i++) {
					for (int j = 0; j < maxRow; j++) {
						if (j == 0) {
							firC = sheet.getRow(j).getCell(i)
									.getStringCellValue();
						} else {
							curC = sheet.getRow(j).getCell(i)
									.getStringCellValue();
							if (curC.equals(firC)) {
								sheet.addMergedRegion(new CellRangeAddress(j
										- 1, j, i, i));
							}
							firC = curC;
						}
					}
				}

			}
			// If the config is not found the name stays empty and the file is sent as ".xls".
			String filename = "";
			TBbpzCjbbpzb tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbId);
			if (tBbpzCjbbpzb != null) {
				filename = tBbpzCjbbpzb.getMc() + "(模板)";
			}

			exportExcel(hssfWorkbook, filename + ".xls",
					ServletActionContext.getResponse());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 导出文件
	 * 
	 * @param workbook
	 * @param fileName
	 * @param response
	 */
	private void exportExcel(HSSFWorkbook workbook, String fileName,
			HttpServletResponse response) {
		try {
			// The filename is turned into GBK bytes and re-read as ISO8859_1, so each GBK byte
			// travels unchanged as one header character. The workbook is then written and the
			// output stream closed. Errors are only printed.
			response.setCharacterEncoding("utf8");
			response.setContentType("application/vnd.ms-excel");
			response.addHeader("Content-Disposition", "attachment;filename=\""
					+ new String(fileName.getBytes("GBK"), "ISO8859_1")
					+ "\"");
			OutputStream out = response.getOutputStream();
			workbook.write(out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public List<WTSJList> getNoAddReportList() {
		return noAddReportList;
	}

	public void setNoAddReportList(List<WTSJList> noAddReportList) {
		this.noAddReportList = noAddReportList;
	}

	/**
	 * @return the collectList
	 */
	public List getCollectList() {
		return collectList;
	}

	/**
	 * @param collectList
	 *            the collectList to set
	 */
	public void setCollectList(List collectList) {
		this.collectList = collectList;
	}

	/**
	 * @return the depName
	 */
	public String getDepName() {
		return depName;
	}

	/**
	 * @param depName
	 *            the depName to set
	 */
	public void setDepName(String depName) {
		this.depName = depName;
	}

	/**
	 * @return the depId
	 */
	public String getDepId() {
		return depId;
	}

	/**
	 * @param depId
	 *            the depId to set
	 */
	public void setDepId(String depId) {
		this.depId = depId;
	}

	/**
	 * @return the departmentList
	 */
	public List<Department> getDepartmentList() {
		return departmentList;
	}

	/**
	 * @param departmentList
	 *            the departmentList to set
	 */
	public void setDepartmentList(List<Department> departmentList) {
		this.departmentList = departmentList;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Runs before input and updateDate bind their fields. A non-empty id loads the stored row
		// for editing; otherwise a fresh entity is used.
		if (!StringUtils.isEmpty(id))
			// 编辑、查看
			entity = tBbcjJgbService.getById(id);
		else
			entity = new TBbcjJgb();// 新增
	}

	public String ajaxString(List<User> list, String depName) {
		// Builds array text with unquoted keys: selectValue comes from getName, selectTex from
		// getUsername, and every entry gets the same depName. A separator is placed between
		// entries but not after the last, so two users give "[{...},{...}]" and an empty list
		// gives "[]".
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for (int i = 0; i < list.size(); i++) {
			User user = list.get(i);
			String mcValue = user.getUsername();
			String idValue = user.getName();
			builder.append("{selectValue:\"").append(idValue).append("\",")
					.append("selectTex:\"").append(mcValue).append("\",")
					.append("depName:\"").append(depName).append("\"}");
			if (list.size() != (i + 1)) {
				builder.append(",");
			}
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * 查询没有增加报表的用户
	 * 
	 * @return
	 */
	public String getNoAddReportUser() {
		try {
			// rwId and bmId are the two values passed here. On failure the list keeps its earlier
			// value and the view still renders.
			noAddReportList = tBbcjJgbService.findUserByRwIdAndBbId(rwId,
					bmId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "NOADDREPORT";
	}

	/**
	 * 导入
	 * 
	 * @return
	 */
	public String imp() {
		if (bbIdArr != null) {
			// Each pass overwrites btxxList, so only the header info of the last id pair survives.
			// Returning null renders no view.
			for (int i = 0; i < bbIdArr.length; i++) {
				String bbId = bbIdArr[i];
				String rwId = rwIdArr[i];
				btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
			}
		}
		return null;
	}

	/**
	 * 进入导入选择Excel
	 * 
	 * @return
	 */
	public String impReport() {
		// Loads the report ids for the current user and this task, then the task's report links.
		// It puts the root configs of those reports, ordered by crttime and sslx, into the two
		// column lists.
		User user = PFWSecurityUtils.getCurrentUser();
		bbIdList = tBbcjRwbService.getTbid(user, rwId);
		List<TBbcjRwdyb> bbbsList = this.tBbcjRwdybService.getRwdyb(
				" FROM TBbcjRwdyb a where a.TBbcjRwb.id = ? ", rwId);
		if (bbbsList != null && bbbsList.size() > 0) {
			String hqlStr = "from TBbpzCjbbpzb t1 where t1.parentid is null AND t1.id in ( ";
			for (TBbcjRwdyb tb : bbbsList) {
				// Each bbid is quoted and followed by a comma. The substring below removes the
				// final comma, so ids 'a','b' become "in ( 'a','b' )".
				hqlStr += "'" + tb.getBbid() + "',";
			}
			hqlStr = hqlStr.substring(0, hqlStr.length() - 1);
			hqlStr += " ) order by t1.crttime,t1.sslx ";
			List<TBbpzCjbbpzb> listRoot = tBbpzCjbbpzbService
					.getBbpzb(hqlStr);
			if (listRoot != null && listRoot.size() > 0) {
				List listOne = new ArrayList();
				List listTwo = new ArrayList();
				if (listRoot != null && listRoot.size() > 0) {
					for (int i = 0; i < listRoot.size(); i++) {
						// If there are no links or no roots, the column lists are left as bound
						// and not reset.
						if (i % 2 == 0) {
							listOne.add(listRoot.get(i));
						} else {
							listTwo.add(listRoot.get(i));
						}
					}
					childOneList = listOne;
					childTwoList = listTwo;
				}
			}
		}
		return "impReport";
	}

	/**
	 * 查询导入条件的数据
	 * 
	 * @return
	 * @throws Exception
	 */
	public String searchImp() throws Exception {
		// Filters come from the request's filter parameters. The sort defaults to id ascending
		// only when the request set no order, and the same pattern is used by searchCollMaintain
		// and list.
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjRwbService.findPage(page, filters);
		return "searchImp";
	}

	/**
	 * 进入修改前数据检查
	 * 
	 * @return
	 * @throws Exception
	 */
	public String updateCheck() throws Exception {
		// The response text is either "true", meaning editable, or a message. Rows with status 1
		// or 2 are refused with those messages, and any other status passes.
		String quoteFlag = "true";
		TBbcjJgb tBbcjJgb = tBbcjJgbService.getById(id);
		if (tBbcjJgb == null) {
			quoteFlag = "部分数据不存在，请重新选择。";
			Struts2Utils.renderText(quoteFlag);
			return null;
		}
		if (tBbcjJgb.getStatus() == 1) {
			quoteFlag = "待检测数据，不能修改，请重新选择。";
			Struts2Utils.renderText(quoteFlag);
			return null;
		}
		if (tBbcjJgb.getStatus() == 2) {
			quoteFlag = "检测通过数据，不能修改，请重新选择。";
			Struts2Utils.renderText(quoteFlag);
			return null;
		}
		Struts2Utils.renderText(quoteFlag);
		return null;
	}

	/**
	 * 查询任务维护
	 * 
	 * @return
	 */
	public String searchCollMaintain() {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjRwbService.findPage(page, filters);
		return "maintain";
	}

	/**
	 * 查询年度征集任务完成率
	 * 
	 * @return
	 */
	public String searchCollRate() {
		// On the first visit there is no bound criteria object, so an empty one is created and no
		// query runs. Once criteria are posted, they are copied into the search bean and the page
		// is queried. The department list is loaded in both cases.
		if (collRateVo == null) {
			collRateVo = new CollRateVo();
		} else {
			SearchCollRateBean search = new SearchCollRateBean();
			search.setRwmc(collRateVo.getRwmc());
			search.setXnd(collRateVo.getXnd());
			search.setXq(collRateVo.getXq());
			search.setReportName(collRateVo.getReportName());
			search.setDepId(collRateVo.getDepId());
			page = tBbcjJgbService.findCjjg(page, search);
			collRateListBeanList = (List<CollRateListBean>) page.getResult();
		}
		departmentList = departmentService.getDepList();
		return "collRate";
	}

	/**
	 * 查询收集报表数量详细信息
	 * 
	 * @return
	 */
	public String rateInformation() {
		// These local values come straight from the request and hide the bound fields of the same
		// names. The five counts are then copied one to one into the view object.
		String rwId = ServletActionContext.getRequest().getParameter("rwId");
		String bmId = ServletActionContext.getRequest().getParameter("bmId");
		RateInformationBo bo = tBbcjJgbService.getRIByRwIdAndBmId(rwId, bmId);
		rateInformationViewVo = new RateInformationViewVo();
		rateInformationViewVo.setAllAddCnt(bo.getAllAddCnt());
		rateInformationViewVo.setNoComTCnt(bo.getNoComTCnt());
		rateInformationViewVo.setNoWriteCnt(bo.getNoWriteCnt());
		rateInformationViewVo.setPassCnt(bo.getPassCnt());
		rateInformationViewVo.setWaitReview(bo.getWaitReview());
		return "information";
	}

	/**
	 * 进入查询初始页面
	 * 
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public String initCollect() {
		return "init";
	}

	/**
	 * 查询任务
	 * 
	 * @return
	 * @throws Exception
	 */
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjRwbService.findPage(page, filters);
		return "list";
	}

	/**
	 * 查看征集任务
	 * 
	 * @return
	 */
	public String see() {
		// The column lists start empty so the view always gets lists, even when the task has no
		// links.
		childOneList = new ArrayList();
		childTwoList = new ArrayList();
		bbIdList = tBbcjRwbService.getRwfjb(rwId);
		List<TBbcjRwdyb> bbbsList = this.tBbcjRwdybService.getRwdyb(
				" FROM TBbcjRwdyb a where a.TBbcjRwb.id = ? ", rwId);
		if (bbbsList != null && bbbsList.size() > 0) {
			String hqlStr = "from TBbpzCjbbpzb t1 where t1.parentid is null AND t1.id in ( ";
			for (TBbcjRwdyb tb : bbbsList) {
				hqlStr += "'" + tb.getBbid() + "',";
			}
			hqlStr = hqlStr.substring(0, hqlStr.length() - 1);
			// sxh is cast to a number for sorting, so "10" sorts after "9" rather than after "1".
			// crttime and sslx then break ties.
			hqlStr += " ) order by CAST(t1.sxh as SIGNED) asc,t1.crttime,t1.sslx ";
			List<TBbpzCjbbpzb> listRoot = tBbpzCjbbpzbService
					.getBbpzb(hqlStr);
			if (listRoot != null && listRoot.size() > 0) {
				List listOne = new ArrayList();
				List listTwo = new ArrayList();
				if (listRoot != null && listRoot.size() > 0) {
					for (int i = 0; i < listRoot.size(); i++) {
						if (i % 2 == 0) {
							listOne.add(listRoot.get(i));
						} else {
							listTwo.add(listRoot.get(i));
						}
					}
					childOneList = listOne;
					childTwoList = listTwo;
				}
			}
		}
		return "success";
	}

	/**
	 * 查看征集任务维护
	 * 
	 * @return
	 */
	public String seeMaintain() {
		// Same listing as see, but it also loads the task entity for the maintenance view.
		childOneList = new ArrayList();
		childTwoList = new ArrayList();
		bbIdList = tBbcjRwbService.getRwfjb(rwId);
		tBbcjRwb = tBbcjRwbService.getById(rwId);
		List<TBbcjRwdyb> bbbsList = this.tBbcjRwdybService.getRwdyb(
				" FROM TBbcjRwdyb a where a.TBbcjRwb.id = ? ", rwId);
		if (bbbsList != null && bbbsList.size() > 0) {
			String hqlStr = "from TBbpzCjbbpzb t1 where t1.parentid is null AND t1.id in ( ";
			for (TBbcjRwdyb tb : bbbsList) {
				hqlStr += "'" + tb.getBbid() + "',";
			}
			hqlStr = hqlStr.substring(0, hqlStr.length() - 1);
			hqlStr += " ) order by CAST(t1.sxh as SIGNED) asc,t1.crttime,t1.sslx ";
			List<TBbpzCjbbpzb> listRoot = tBbpzCjbbpzbService
					.getBbpzb(hqlStr);
			if (listRoot != null && listRoot.size() > 0) {
				List listOne = new ArrayList();
				List listTwo = new ArrayList();
				if (listRoot != null && listRoot.size() > 0) {
					for (int i = 0; i < listRoot.size(); i++) {
						if (i % 2 == 0) {
							listOne.add(listRoot.get(i));
						} else {
							listTwo.add(listRoot.get(i));
						}
					}
					childOneList = listOne;
					childTwoList = listTwo;
				}
			}
		}
		return "seeMaintain";
	}

	/**
	 * 进入收集结果统计页面
	 * 
	 * @return
	 */
	public String reportConfig() {

		// The seven listed report codes get a summary view instead of the row grid. Each one
		// resolves the related report ids from the parent report info and its code, loads the
		// summary rows and sets the page title. Any other report shows header info and paged
		// result rows, filtered by the entering and auditing user names. A missing config causes
		// an exception here.
		TBbpzCjbbpzb bbpzb = tBbpzCjbbpzbService.getById(bbId);
		if ("6.1.2.2".equals(bbpzb.getBbdm())
				|| "6.2.2.2".equals(bbpzb.getBbdm())
				|| "6.3.2.2".equals(bbpzb.getBbdm())
				|| "6.4.2.2".equals(bbpzb.getBbdm())
				|| "9.1".equals(bbpzb.getBbdm())
				|| "9.2".equals(bbpzb.getBbdm())
				|| "10.1.2".equals(bbpzb.getBbdm())) {
			if ("6.1.2.2".equals(bbpzb.getBbdm())) {
				String bbIdStr = tBbpzCjbbpzbService.getBBId(bbpzb
						.getTBbpzBbxx().getId(), bbpzb.getBbdm());
				collectList = tBbcjJgbService.collectList(bbIdStr,
						bbpzb.getBbdm(), rwId);
				configName = " 校内专任教师教学工作量汇总";
				return "teacher_count";
			} else if ("6.2.2.2".equals(bbpzb.getBbdm())) {
				String bbIdStr = tBbpzCjbbpzbService.getBBId(bbpzb
						.getTBbpzBbxx().getId(), bbpzb.getBbdm());
				collectList = tBbcjJgbService.collectList(bbIdStr,
						bbpzb.getBbdm(), rwId);
				configName = "校内兼课人员教学工作量汇总";
				return "teacher_count";
			} else if ("6.3.2.2".equals(bbpzb.getBbdm())) {
				String bbIdStr = tBbpzCjbbpzbService.getBBId(bbpzb
						.getTBbpzBbxx().getId(), bbpzb.getBbdm());
				collectList = tBbcjJgbService.collectList(bbIdStr,
						bbpzb.getBbdm(), rwId);
				configName = "校外兼职教师教学工作量汇总";
				return "teacher_count";
			} else if ("6.4.2.2".equals(bbpzb.getBbdm())) {
				String bbIdStr = tBbpzCjbbpzbService.getBBId(bbpzb
						.getTBbpzBbxx().getId(), bbpzb.getBbdm());
				collectList = tBbcjJgbService.collectList(bbIdStr,
						bbpzb.getBbdm(), rwId);
				configName = "校外兼课教师教学工作量汇总";
				return "teacher_count";
			} else if ("9.1".equals(bbpzb.getBbdm())) {
				String bbIdStr = tBbpzCjbbpzbService.getBBId(bbpzb
						.getTBbpzBbxx().getId(), bbpzb.getBbdm());
				collectList = tBbcjJgbService.collectList(bbIdStr,
						bbpzb.getBbdm(), rwId);
				configName = "招生情况汇总";
				return "zs_count";
			} else if ("9.2".equals(bbpzb.getBbdm())) {
				String bbIdStr = tBbpzCjbbpzbService.getBBId(bbpzb
						.getTBbpzBbxx().getId(), bbpzb.getBbdm());
				collectList = tBbcjJgbService.collectList(bbIdStr,
						bbpzb.getBbdm(), rwId);
				configName = "就业率汇总";
				return "jy_count";
			} else if ("10.1.2".equals(bbpzb.getBbdm())) {
				String bbIdStr = tBbpzCjbbpzbService.getBBId(bbpzb
						.getTBbpzBbxx().getId(), bbpzb.getBbdm());
				collectList = tBbcjJgbService.collectList(bbIdStr,
						bbpzb.getBbdm(), rwId);
				configName = "流失情况汇总";
				return "cx_count";
			}
		} else {
			btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = tBbcjJgbService.findReportDate(page, bbId, rwId, addUserName,
					auditUserName);
			return "reportConfig";
		}

		return "reportConfig";
	}

	/**
	 * 进入新增报表结果页面
	 * 
	 * @return
	 */
	public String addDate() {
		// Prepares a blank entry form: header rows, data items in ascending order converted
		// through the dictionary service, and the report's fill-in note.
		btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
		List<TBbpzBpsjxb> list = tBbpzBpsjxbService.getBpsjxbByAsc(bbId);
		bbcjsjxList = tBbpzBpsjxbService.getTemporaryBbSjxb(dictService, list);
		TBbpzCjbbpzb tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbId);
		if (tBbpzCjbbpzb != null) {
			tbsm = tBbpzCjbbpzb.getTbsm();
		}
		return "addDate";
	}

	/**
	 * 报表数据更新
	 * 
	 * @return
	 */
	public String updateDate() {
		User user = PFWSecurityUtils.getCurrentUser();
		// Status follows the two flags. With saveflag "1", shlxflag "1" gives 1 and any other
		// value gives 2. Any other saveflag gives 0.
		if ("1".equals(saveflag)) {
			if ("1".equals(shlxflag)) {
				entity.setStatus(1);
			} else {
				entity.setStatus(2);
			}
		} else {
			entity.setStatus(0);
		}
		entity.setTbtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
		tBbcjJgbService.save(entity);
		// 审核记录
		if ("1".equals(saveflag)) {
			TBbcjShrzb tBbcjShrzb = new TBbcjShrzb();
			tBbcjShrzb.setTBbcjJgb(entity);
			tBbcjShrzb.setTbrcode(user);
			if ("1".equals(shlxflag)) {
				tBbcjShrzb.setStatus(1);
			} else {
				tBbcjShrzb.setStatus(2);
			}
			tBbcjShrzb.setChktime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
			tBbcjShrzb.setChkflag(Integer.valueOf(shlxflag));
			tBbcjShrzbService.save(tBbcjShrzb);
		}

		// The defaults "0" and "1" hold unless the first assignment row for this task, report and
		// the user's department has a tblx value. In that case both flags are taken from that row.
		// The user must have a department, or this step fails.
		tblxflag = "0";
		shlxflag = "1";
		List fjbList = this.tBbcjRwfjbService.getRwfjb(
				"select a from TBbcjRwfjb a where a.TBbcjRwdyb.TBbcjRwb.id=? and a.TBbcjRwdyb.bbid=? and a.department.id=? ",
				rwId, bbId, user.getDepartment().getId());
		if (fjbList != null && fjbList.size() > 0) {
			TBbcjRwfjb tBbcjRwfjb = (TBbcjRwfjb) fjbList.get(0);
			if (tBbcjRwfjb.getTblx() != null) {
				tblxflag = String.valueOf(tBbcjRwfjb.getTblx());
				shlxflag = String.valueOf(tBbcjRwfjb.getChkflag());
			}
		}

		btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
		tBbcjRwb = tBbcjRwbService.getById(rwId);
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjJgbService.findReportDate(page, bbId, rwId, addUserName,
				auditUserName);
		return "reportAdjust";
	}

	/**
	 * 进入报表调整页面
	 * 
	 * @return
	 */
	public String reportAdjust() {
		// The same seven summary codes are routed to a page saying they cannot be adjusted. Other
		// reports load the adjustment grid.
		TBbpzCjbbpzb bbpzb = tBbpzCjbbpzbService.getById(bbId);
		if ("6.1.2.2".equals(bbpzb.getBbdm())
				|| "6.2.2.2".equals(bbpzb.getBbdm())
				|| "6.3.2.2".equals(bbpzb.getBbdm())
				|| "6.4.2.2".equals(bbpzb.getBbdm())
				|| "9.1".equals(bbpzb.getBbdm())
				|| "9.2".equals(bbpzb.getBbdm())
				|| "10.1.2".equals(bbpzb.getBbdm())) {
			return "noCollect";
		} else {
			btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
			tBbcjRwb = tBbcjRwbService.getById(rwId);
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = tBbcjJgbService.findReportDate(page, bbId, rwId,
					addUserName, auditUserName);
		}
		return "reportAdjust";
	}

	/**
	 * 报表调整新增保存
	 * 
	 * @return
	 * @throws Exception
	 */
	public String save() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		if (listJgb != null && listJgb.size() > 0) {
			for (int i = 0; i < listJgb.size(); i++) {
				// Each row is linked to the task and config through new objects that carry only an
				// id. It is stamped with the current user, the time and status 4, then saved one
				// at a time.
				TBbcjJgb t = new TBbcjJgb();
				t = listJgb.get(i);
				if (t != null) {
					t.setTbrcode(user);
					TBbcjRwb tbbcjRwb = new TBbcjRwb();
					tbbcjRwb.setId(rwId);
					TBbpzCjbbpzb tBbpzCjbbpzb = new TBbpzCjbbpzb();
					tBbpzCjbbpzb.setId(bbId);
					t.setTbbcjRwb(tbbcjRwb);
					t.settBbpzCjbbpzb(tBbpzCjbbpzb);
					t.setTbtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
					t.setStatus(4);
					tBbcjJgbService.save(t);
				}
			}
		}
		// Reloads header info, the task and the paged rows so the adjustment view redraws with the
		// new rows.
		btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
		tBbcjRwb = tBbcjRwbService.getById(rwId);
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjJgbService.findReportDate(page, bbId, rwId, addUserName,
				auditUserName);
		Struts2Utils.getRequest().setAttribute("prompt", "新增成功！");
		return "reportAdjust";
	}

	/**
	 * 报表数据调整初始化修改页面
	 * 
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("rawtypes")
	public String initUpdate() throws Exception {
		btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
		List<TBbpzBpsjxb> list = tBbpzBpsjxbService.getBpsjxbByAsc(bbId);
		// The stored values of row id are merged into the item list, so the edit form opens
		// pre-filled.
		List listValue = tBbcjJgbService.getCjjgEntity(bbId, id);
		bbcjsjxList = tBbpzBpsjxbService.getTemporaryBbSjxb(dictService, list,
				listValue);
		TBbpzCjbbpzb tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbId);
		if (tBbpzCjbbpzb != null) {
			tbsm = tBbpzCjbbpzb.getTbsm();
		}
		return "initUpdate";
	}

	/**
	 * 删除
	 * 
	 * @return
	 * @throws Exception
	 */
	public String delete() throws Exception {
		String quoteFlag = "";
		try {
			// The log rows pointing at each selected result are removed before the results
			// themselves, so no log row is left referring to a deleted result. With nothing
			// selected the prompt stays empty.
			if (checks != null && checks.size() > 0) {
				this.tBbcjJgbService.deleteHql(
						"delete from TBbcjShrzb a where a.TBbcjJgb.id=? ",
						checks);
				tBbcjJgbService.delete(checks);
				quoteFlag = "删除成功！";
			}
			btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
			tBbcjRwb = tBbcjRwbService.getById(rwId);
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = this.tBbcjJgbService.findReportDate(page, bbId, rwId,
					addUserName, auditUserName);
		} catch (Exception e) {
			// Any failure in deletion or in reloading turns into this generic prompt. The
			// adjustment view is still shown.
			quoteFlag = "系统错误，请联系管理人员。";
			e.printStackTrace();
		}
		Struts2Utils.getRequest().setAttribute("prompt", quoteFlag);
		return "reportAdjust";
	}

	/**
	 * 修改
	 * 
	 * @return
	 * @throws Exception
	 */
	public String input() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Saves the prepared entity with the update time and the current user's username, then
			// reloads the adjustment grid. Any failure sets the error prompt instead of the
			// success message.
			entity.setUpdtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
			entity.setUpdcode(user.getUsername());
			tBbcjJgbService.save(entity);
			btxxList = tBbpzBtpzbService.getBtxx(bbId, rwId);
			tBbcjRwb = tBbcjRwbService.getById(rwId);
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = tBbcjJgbService.findReportDate(page, bbId, rwId,
					addUserName, auditUserName);
			Struts2Utils.getRequest().setAttribute("prompt", "修改成功！");
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.getRequest().setAttribute("prompt", "系统错误，请联系管理人员。");
		}
		return "reportAdjust";
	}

	/**
	 * 下载收集数据
	 * 
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public String downData() throws Exception {
		// Streams the collected data in the template workbook. Row 0 holds the column indexes, the
		// header rows follow from row 1 in a violet style with white borders, and the data rows
		// come after the header. Header cells are merged as in downTemp, shifted down by one row.
		try {
			String path = ServletActionContext.getServletContext().getRealPath(
					"/template/导入模板.xls");
			File excleFile = new File(path);
			FileInputStream fileInputStream = new FileInputStream(excleFile);
			POIFSFileSystem pOIFSFileSystem = new POIFSFileSystem(
					fileInputStream);
			HSSFWorkbook hssfWorkbook = new HSSFWorkbook(pOIFSFileSystem);

			HSSFFont font = hssfWorkbook.createFont();
			font.setFontName("宋体");
			font.setCharSet((byte) 10);
			font.setColor(IndexedColors.WHITE.getIndex());
			HSSFCellStyle hssfCellStyle = hssfWorkbook.createCellStyle();
			hssfCellStyle.setFont(font);
			hssfCellStyle.setAlignment(HorizontalAlignment.CENTER);
			hssfCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
			hssfCellStyle.setFillForegroundColor(IndexedColors.VIOLET.getIndex());
			hssfCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			hssfCellStyle.setBorderBottom(BorderStyle.THIN);
			hssfCellStyle.setBorderLeft(BorderStyle.THIN);
			hssfCellStyle.setBorderRight(BorderStyle.THIN);
			hssfCellStyle.setBorderTop(BorderStyle.THIN);
			hssfCellStyle.setWrapText(true);
			hssfCellStyle.setTopBorderColor(IndexedColors.WHITE.getIndex());
			hssfCellStyle.setLeftBorderColor(IndexedColors.WHITE.getIndex());
			hssfCellStyle.setRightBorderColor(IndexedColors.WHITE.getIndex());
			hssfCellStyle.setBottomBorderColor(IndexedColors.WHITE.getIndex());

			List<List> btxxList = tBbpzBtpzbService.getBtxxList(bbId, rwId);
			List<List> list = tBbcjJgbService.findCjjgData(bbId, rwId);
			// rownum starts at 1 for the index row and grows by one for each header row. Two
			// header rows leave it at 3, which is where the data starts.
			int rownum = 1;
			if (btxxList != null && btxxList.size() > 0) {
				HSSFSheet sheet = hssfWorkbook.getSheet("导入模板");
				HSSFRow onerow = sheet.createRow(0);
				for (int g = 0; g < btxxList.get(0).size(); g++) {
					HSSFCell cell = onerow.createCell(g);
					// Row 0 gets the numbers 0..n-1, one per header column.
					cell.setCellValue(g);
				}
				for (int i = 0; i < btxxList.size(); i++) {
					HSSFRow row = sheet.createRow(i + 1);
					rownum++;
					for (int g = 0; g < btxxList.get(i).size(); g++) {
						HSSFCell cell = row.createCell(g);
						if (btxxList.get(i).get(g).equals("")) {
							cell.setCellValue("");
						} else {
							cell.setCellValue(String.valueOf(btxxList.get(i)
									.get(g)));
						}
						cell.setCellStyle(hssfCellStyle);
					}
				}
				// The split sits below row btxxList.size(), so the index row and all header rows
				// stay visible. With two header rows, rows 0 to 2 are frozen.
				sheet.createFreezePane(0, btxxList.size() + 1);
				int listIndex = 0;
				// 表头之后逐行写入全部收集数据
				for (int i = rownum; i < (list.size() + rownum); i++) {
					HSSFRow row = sheet.createRow(i);
					for (int g = 0; g < list.get(listIndex).size(); g++) {
						HSSFCell cell = row.createCell(g);
						// Null values become empty cells. Data cells get no style.
						if (list.get(listIndex).get(g) == null) {
							cell.setCellValue("");
						} else {
							cell.setCellValue(String.valueOf(list.get(listIndex).get(g)));
						}
					}
					listIndex++;
				}
				// The extra +1 compared with downTemp accounts for the index row. Both merge
				// passes start at row 1, because row 0 holds numeric cells whose
				// getStringCellValue would throw.
				int maxRow = importDataService.romMax(bbId) + 2;
				int maxCol = importDataService.colMax(bbId);
				String firC = "";
				String curC = "";
				for (int i = 1; i < maxRow; i++) {
					for (int j = 0; j < maxCol; j++) {
						if (j == 0) {
							firC = sheet.getRow(i).getCell(j)
									.getStringCellValue();
						} else {
							curC = sheet.getRow(i).getCell(j)
									.getStringCellValue();
							if (curC.equals(firC)) {
								sheet.addMergedRegion(new CellRangeAddress(i,
										i, j - 1, j));
							}
							firC = curC;
						}
					}
				}

				for (int i = 0; i < maxCol; i++) {
					for (int j = 1; j < maxRow; j++) {
						if (j == 1) {
							firC = sheet.getRow(j).getCell(i)
									.getStringCellValue();
						} else {
							curC = sheet.getRow(j).getCell(i)
									.getStringCellValue();
							if (curC.equals(firC)) {
								sheet.addMergedRegion(new CellRangeAddress(j
										- 1, j, i, i));
							}
							firC = curC;
						}
					}
				}
			}
			String filename = "";
			// The file is named after the report config, with "(数据)" appended.
			TBbpzCjbbpzb tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbId);
			if (tBbpzCjbbpzb != null) {
				filename = tBbpzCjbbpzb.getMc() + "(数据)";
			}

			exportExcel(hssfWorkbook, filename + ".xls",
					ServletActionContext.getResponse());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getRwId() {
		return rwId;
	}

	public void setRwId(String rwId) {
		this.rwId = rwId;
	}

	/**
	 * @return the collectionList
	 */
	public List getCollectionList() {
		return collectionList;
	}

	/**
	 * @return the configName
	 */
	public String getConfigName() {
		return configName;
	}

	/**
	 * @param configName
	 *            the configName to set
	 */
	public void setConfigName(String configName) {
		this.configName = configName;
	}

	/**
	 * @return the btList
	 */
	public List<TBbpzBtpzb> getBtList() {
		return btList;
	}

	/**
	 * @param btList
	 *            the btList to set
	 */
	public void setBtList(List<TBbpzBtpzb> btList) {
		this.btList = btList;
	}

	/**
	 * @return the collRateVo
	 */
	public CollRateVo getCollRateVo() {
		return collRateVo;
	}

	/**
	 * @param collRateVo
	 *            the collRateVo to set
	 */
	public void setCollRateVo(CollRateVo collRateVo) {
		this.collRateVo = collRateVo;
	}

	/**
	 * @return the collRateListBeanList
	 */
	public List<CollRateListBean> getCollRateListBeanList() {
		return collRateListBeanList;
	}

	/**
	 * @param collRateListBeanList
	 *            the collRateListBeanList to set
	 */
	public void setCollRateListBeanList(
			List<CollRateListBean> collRateListBeanList) {
		this.collRateListBeanList = collRateListBeanList;
	}

	/**
	 * @return the rateInformationViewVo
	 */
	public RateInformationViewVo getRateInformationViewVo() {
		return rateInformationViewVo;
	}

	/**
	 * @param rateInformationViewVo
	 *            the rateInformationViewVo to set
	 */
	public void setRateInformationViewVo(
			RateInformationViewVo rateInformationViewVo) {
		this.rateInformationViewVo = rateInformationViewVo;
	}

	/**
	 * @return the bmId
	 */
	public String getBmId() {
		return bmId;
	}

	/**
	 * @param bmId
	 *            the bmId to set
	 */
	public void setBmId(String bmId) {
		this.bmId = bmId;
	}

	/**
	 * @return the bbId
	 */
	public String getBbId() {
		return bbId;
	}

	/**
	 * @param bbId
	 *            the bbId to set
	 */
	public void setBbId(String bbId) {
		this.bbId = bbId;
	}

	/**
	 * @return the bbIdList
	 */
	public List getBbIdList() {
		return bbIdList;
	}

	/**
	 * @param bbIdList
	 *            the bbIdList to set
	 */
	public void setBbIdList(List bbIdList) {
		this.bbIdList = bbIdList;
	}

	/**
	 * @return the tBbcjRwbService
	 */
	public TBbcjRwbService gettBbcjRwbService() {
		// Exposes the injected task service; the setter lets it be replaced.
		return tBbcjRwbService;
	}

	/**
	 * @param tBbcjRwbService
	 *            the tBbcjRwbService to set
	 */
	public void settBbcjRwbService(TBbcjRwbService tBbcjRwbService) {
		this.tBbcjRwbService = tBbcjRwbService;
	}

	/**
	 * @return the tBbpzCjbbpzb
	 */
	public TBbpzCjbbpzb gettBbpzCjbbpzb() {
		return tBbpzCjbbpzb;
	}

	/**
	 * @param tBbpzCjbbpzb
	 *            the tBbpzCjbbpzb to set
	 */
	public void settBbpzCjbbpzb(TBbpzCjbbpzb tBbpzCjbbpzb) {
		this.tBbpzCjbbpzb = tBbpzCjbbpzb;
	}

	/**
	 * @return the btxxList
	 */
	public List getBtxxList() {
		return btxxList;
	}

	/**
	 * @param btxxList
	 *            the btxxList to set
	 */
	public void setBtxxList(List btxxList) {
		this.btxxList = btxxList;
	}

	/**
	 * @return the addUserName
	 */
	public String getAddUserName() {
		return addUserName;
	}

	/**
	 * @param addUserName
	 *            the addUserName to set
	 */
	public void setAddUserName(String addUserName) {
		this.addUserName = addUserName;
	}

	/**
	 * @return the auditUserName
	 */
	public String getAuditUserName() {
		return auditUserName;
	}

	/**
	 * @param auditUserName
	 *            the auditUserName to set
	 */
	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	/**
	 * @return the tBbcjRwb
	 */
	public TBbcjRwb gettBbcjRwb() {
		return tBbcjRwb;
	}

	/**
	 * @param tBbcjRwb
	 *            the tBbcjRwb to set
	 */
	public void settBbcjRwb(TBbcjRwb tBbcjRwb) {
		this.tBbcjRwb = tBbcjRwb;
	}

	/**
	 * @return the shlxflag
	 */
	public String getShlxflag() {
		return shlxflag;
	}

	/**
	 * @param shlxflag
	 *            the shlxflag to set
	 */
	public void setShlxflag(String shlxflag) {
		this.shlxflag = shlxflag;
	}

	/**
	 * @return the tblxflag
	 */
	public String getTblxflag() {
		return tblxflag;
	}

	/**
	 * @param tblxflag
	 *            the tblxflag to set
	 */
	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}

	/**
	 * @return the listJgb
	 */
	public List<TBbcjJgb> getListJgb() {
		return listJgb;
	}

	/**
	 * @param listJgb
	 *            the listJgb to set
	 */
	public void setListJgb(List<TBbcjJgb> listJgb) {
		this.listJgb = listJgb;
	}

	public List getCjjgList() {
		return cjjgList;
	}

	public void setCjjgList(List cjjgList) {
		this.cjjgList = cjjgList;
	}

	/**
	 * @return the tbsm
	 */
	public String getTbsm() {
		return tbsm;
	}

	/**
	 * @param tbsm
	 *            the tbsm to set
	 */
	public void setTbsm(String tbsm) {
		this.tbsm = tbsm;
	}

	/**
	 * @return the bbIdArr
	 */
	public String[] getBbIdArr() {
		return bbIdArr;
	}

	/**
	 * @param bbIdArr
	 *            the bbIdArr to set
	 */
	public void setBbIdArr(String[] bbIdArr) {
		this.bbIdArr = bbIdArr;
	}

	/**
	 * @return the rwIdArr
	 */
	public String[] getRwIdArr() {
		return rwIdArr;
	}

	/**
	 * @param rwIdArr
	 *            the rwIdArr to set
	 */
	public void setRwIdArr(String[] rwIdArr) {
		this.rwIdArr = rwIdArr;
	}

	// Stand-alone entry point that calls FileUtils.copyDirectory on two fixed paths and prints any
	// exception.
	public static void main(String[] args) {
		try {
			FileUtils.copyDirectory(new File("C:\\e.xls"), new File("D:\\"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
