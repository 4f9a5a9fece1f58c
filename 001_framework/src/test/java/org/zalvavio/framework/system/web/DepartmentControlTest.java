/*
 * Department tests save rows whose names and codes end in RUN, then check them two ways: by
 * reading the entity back through HQL, and in the JSON or HTML the actions render. Each test
 * deletes what it made. In the tree test the child is deleted before its parent, and only the
 * parent's absence is checked afterwards.
 */
package org.zalvavio.framework.system.web;

import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.xtgl.domain.UserDepControl;

/** 部门信息 (/department) and 用户部门设置 (/user_dep_control). */
public class DepartmentControlTest extends BaseDataTestCase {

	/** A department takes its code as id; a child hangs under its parent in the tree. */
	public void testDepartmentTreeIsKeptEditedAndDeleted() throws Exception {
		// An empty parent.id makes this department a root. Its url is the one checkCode is asked
		// about below.
		go("/department!save.action", "bmmc", "处" + RUN, "bmdm", "P" + RUN, "url", "http://p" + RUN, "parent.id", "");
		go("/department!save.action", "bmmc", "科" + RUN, "bmdm", "C" + RUN, "url", "", "parent.id", "P" + RUN);
		assertEquals("P" + RUN, ((Department) one("from Department where id=?", "C" + RUN)).getParent().getId());
		assertTrue(go("/department!inputTree.action").contains("{\"id\":\"C" + RUN + "\",\"text\":\"科" + RUN + "\"}"));
		assertTrue(go("/department!listTreeView.action").contains("科" + RUN));
		// checkCode answers the plain text true for a url some department already has, and false
		// for one that none has.
		assertEquals("true", go("/department!checkCode.action", "url", "http://p" + RUN));
		assertEquals("false", go("/department!checkCode.action", "url", "http://none" + RUN));
		// Sending the existing id C+RUN edits that department in place rather than adding one. The
		// new name 改+RUN is what show must then render.
		go("/department!save.action", "id", "C" + RUN, "bmmc", "改" + RUN, "bmdm", "C" + RUN, "parent.id", "P" + RUN);
		assertTrue(go("/department!show.action", "id", "C" + RUN).contains("改" + RUN));
		go("/department!delete.action", "checks", "C" + RUN);
		go("/department!delete.action", "checks", "P" + RUN);
		assertNull(one("from Department where id=?", "P" + RUN));
	}

	/** Saving replaces the login's departments; init answers them as JSON, or says the user is unknown. */
	public void testUserDepartmentsAreReplacedAndListed() throws Exception {
		go("/department!save.action", "bmmc", "部" + RUN, "bmdm", "U" + RUN, "parent.id", "");
		// hidfy carries the department id to tie to the login name admin. bz is stored alongside
		// as the remark.
		go("/user_dep_control!save.action", "loginName", "admin", "bz", "备注", "hidfy", "U" + RUN);
		UserDepControl c = (UserDepControl) one("from UserDepControl where department.id=?", "U" + RUN);
		assertEquals("admin", c.getLoginName());
		// init lists the login's departments as JSON objects of id and bmmc.
		assertTrue(go("/user_dep_control!init.action", "loginName", "admin").contains("{\"id\":\"U" + RUN + "\",\"bmmc\":\"部" + RUN + "\"}"));
		assertEquals("用户不存在", go("/user_dep_control!init.action", "loginName", "nobody" + RUN));
		// A page size of 1000 puts the new row on the one page rendered, whatever else the table
		// holds.
		assertTrue(go("/user_dep_control.action", "page.pageSize", "1000").contains("部" + RUN));
		go("/user_dep_control!delete.action", "checks", c.getId());
		assertNull(one("from UserDepControl where department.id=?", "U" + RUN));
		// The department is removed only after its control row, which refers to it through
		// department.id.
		go("/department!delete.action", "checks", "U" + RUN);
	}
}
