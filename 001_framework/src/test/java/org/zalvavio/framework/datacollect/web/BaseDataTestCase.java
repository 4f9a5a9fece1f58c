package org.zalvavio.framework.datacollect.web;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.dispatcher.Dispatcher;
import org.hibernate.Session;
import com.opensymphony.xwork2.ActionContext;
import org.hibernate.SessionFactory;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.zalvavio.framework.domain.security.User;

/** Base data tests: fixtures for the school, regions and users of a given level. */
public abstract class BaseDataTestCase extends ReportTestCase {

	protected String prompt() {
		return (String) request.getSession().getAttribute("promptInfo");
	}

	protected Session session() {
		return bean(SessionFactory.class).getCurrentSession();
	}

	/** The one row the HQL (with one parameter) finds, or null. */
	protected Object one(String hql, String value) {
		return session().createQuery(hql).setString(0, value).uniqueResult();
	}

	protected <T> T saved(T entity) {
		session().save(entity);
		session().flush();
		return entity;
	}

	/** The school of this installation (type 1; one is made when there is none). */
	protected TSchool school() {
		List<?> schools = session().createQuery("from TSchool where type='1'").list();
		if (!schools.isEmpty()) {
			return (TSchool) schools.get(0);
		}
		TSchool school = new TSchool();
		school.setSchoolName("测试学校");
		school.setSchoolCode("S001");
		school.setProvince("广东省");
		school.setCity("广州市");
		school.setType("1");
		return saved(school);
	}

	protected TRegion region(String province, String city) {
		TRegion region = new TRegion();
		region.setProvinceName(province);
		region.setCityName(city);
		region.setType("2");
		return saved(region);
	}

	/** A user of the given type (1 school, 2 city, 4 county) in the region, with admin's roles; logged in. */
	protected User loginAs(String userType, TRegion region) {
		User admin = (User) one("from User where loginName=?", "admin");
		User user = new User();
		user.setLoginName("c" + userType + RUN + System.nanoTime() % 100000);
		user.setName("测试用户");
		user.setUserType(userType);
		user.setRegionId(region);
		user.getRoleList().addAll(admin.getRoleList());
		saved(user);
		clearSession();
		return login(user.getLoginName());
	}

	/** Uploads, as the import forms do (multipart, part "file"), an .xls made of the rows given. */
	protected String imp(String uri, String[]... rows) throws Exception {
		request = new MockHttpServletRequest("POST", uri);
		response = new MockHttpServletResponse();
		request.setContentType("multipart/form-data; boundary=xlsPart");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write("--xlsPart\r\nContent-Disposition: form-data; name=\"file\"; filename=\"imp.xls\"\r\nContent-Type: application/vnd.ms-excel\r\n\r\n".getBytes("UTF-8"));
		body.write(FileUtils.readFileToByteArray(xls(rows)));
		body.write("\r\n--xlsPart--\r\n".getBytes("UTF-8"));
		request.setContent(body.toByteArray());
		ActionContext.setContext(null);
		Dispatcher dispatcher = Dispatcher.getInstance();
		dispatcher.serviceAction(dispatcher.wrapRequest(request, servletContext), response, servletContext, getActionMapping(request));
		clearSession();
		return response.getContentAsString();
	}

	/** An .xls as the import templates have it: two heading rows, then the rows given. */
	private File xls(String[]... rows) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow head = wb.createSheet().createRow(0);
		for (int c = 0; c < rows[0].length; c++) {
			head.createCell(c).setCellValue("列" + c);
		}
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = wb.getSheetAt(0).createRow(r + 2);
			for (int c = 0; c < rows[r].length; c++) {
				row.createCell(c).setCellValue(rows[r][c]);
			}
		}
		File file = File.createTempFile("imp", ".xls");
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		return file;
	}
}
