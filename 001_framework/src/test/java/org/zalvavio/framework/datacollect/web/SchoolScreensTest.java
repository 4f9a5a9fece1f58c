/*
 * Tests the school screens as seen at school, city and county level. The installation's own school
 * must be the only school, so adding another through t_school is refused. City and county users
 * see and check only the schools of their own region. Each school a test creates is deleted again
 * through the screen, and deleteSchool checks both the prompt and that the row is really gone.
 */
package org.zalvavio.framework.datacollect.web;

import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.domain.security.User;

/** 学校信息 (school, city and county views): add, list, show, edit, the one-school rule and the duplicate checks. */
public class SchoolScreensTest extends BaseDataTestCase {

	public void testTheSchoolIsShownEditedAndASecondOneRefused() throws Exception {
		String name = school().getSchoolName();
		assertTrue(go("/t_school.action").contains(name));
		go("/t_school!input.action");
		// The form refuses to add a school because one already exists, and the prompt says so.
		assertEquals("学校数据已存在，无法新增。", prompt());
		// The existence check answers false even though the school is there.
		assertEquals("false", go("/t_school!checkIsExist.action"));
		TSchool theSchool = bean(TSchoolService.class).getById();
		// The save carries the existing id, so it renames the installation's school instead of
		// adding a second one.
		go("/t_school!save.action", "id", theSchool.getId(), "schoolName", "学校" + RUN);
		assertEquals("保存成功!", prompt());
		assertTrue(go("/t_school!show.action", "id", theSchool.getId()).contains("学校" + RUN));
	}

	public void testCitySchoolsAreTheCityUsersOwnAndNamesUnique() throws Exception {
		school();
		loginAs("2", region("广东省", "广州市"));
		go("/t_city_school!save.action", "schoolName", "市属" + RUN, "schoolCode", "C" + RUN);
		String id = ((TSchool) one("from TSchool where schoolName=?", "市属" + RUN)).getId();
		assertTrue(go("/t_city_school!input.action", "id", id).contains("市属" + RUN));
		assertTrue(go("/t_county_school!show.action", "id", id).contains("市属" + RUN));
		assertTrue(go("/t_city_school.action").contains("市属" + RUN));
		// decide answers false for a school name that is already taken, and decide1 below answers
		// true for a code nobody uses.
		assertEquals("false", go("/t_city_school!decide.action", "schoolName", "市属" + RUN));
		assertEquals("true", go("/t_city_school!decide1.action", "schoolCode", "X" + RUN));
		deleteSchool("/t_city_school!delete.action", "市属" + RUN);
	}

	public void testCountySchoolsAreTheCountyUsersOwn() throws Exception {
		User own = loginAs("4", region("广东省", "广州市"));
		go("/t_county_school!save.action", "schoolName", "县属" + RUN, "schoolCode", "X" + RUN);
		assertTrue(go("/t_county_school.action").contains("县属" + RUN));
		// The county school's code is now taken, so decide1 answers false for it.
		assertEquals("false", go("/t_county_school!decide1.action", "schoolCode", "X" + RUN));
		// A county user of another city must not see the school in the list.
		loginAs("4", region("广东省", "深圳市"));
		assertFalse(go("/t_county_school.action").contains("县属" + RUN));
		// The test logs back in as the owner, because only that user's list shows the school to
		// delete.
		login(own.getLoginName());
		deleteSchool("/t_county_school!delete.action", "县属" + RUN);
	}

	/** Deletes through the screen (the school of this installation stays the only one). */
	private void deleteSchool(String uri, String name) throws Exception {
		TSchool s = (TSchool) one("from TSchool where schoolName=?", name);
		go(uri, "checks", s.getId());
		assertEquals("删除成功", prompt());
		// The session is asked for the row directly, so a school that is only hidden from the list
		// would still fail the check.
		assertNull(session().get(TSchool.class, s.getId()));
	}
}
