package org.zalvavio.framework.datacollect.web;

public class ScratchPagesTmpTest extends BaseDataTestCase {
	public void testPages() throws Exception {
		school();
		String[] urls = { "/t_school!input.action", "/t_city_school!input.action", "/t_county_school!input.action", "/t_notice!input.action",
				"/t_city_notice!input.action", "/t_see_notice!input.action", "/t_city_see_notice!input.action", "/t_school_see_notice!input.action",
				"/t_city_county!input.action", "/t_region!input.action", "/t_major!input.action", "/t_major!initImportData.action",
				"/t_course!input.action", "/t_course!initImportDate.action", "/t_student!input.action", "/t_student!initImportData.action",
				"/t_teacher!initImportData.action", "/t_teacher!input.action", "/t_management_department!input.action", "/t_department!input.action",
				"/t_major_manager!input.action", "/t_authority!input.action", "/t_version!input.action", "/xz_employee!input.action",
				"/j_xspecialty!input.action", "/t_resource!input.action", "/t_connection.action", "/t_message.action", "/t_school.action",
				"/t_city_school.action", "/t_county_school.action", "/t_department.action", "/t_major_manager.action", "/t_region!init.action" };
		for (String u : urls) {
			String h = go(u);
			boolean bad = h.contains("FreeMarker") || h.contains("系统出错") || h.length() < 50;
			System.out.println("PAGE " + (bad ? "BAD " : "ok  ") + u + " " + response.getRedirectedUrl() + " " + prompt() + (bad ? "\n" + h.substring(0, Math.min(h.length(), 600)) : ""));
		}
	}
}
