/*
 * Tests the department, major-department and managed-department screens through their actions.
 * Prompts are read from the session, and rows are read back by name with dept. Names and codes
 * carry RUN so rows from other runs don't match. Two tests save names with quotes and parse the
 * reply with fastjson to check that the JSON is well formed.
 */
package org.zalvavio.framework.datacollect.web;

import org.zalvavio.framework.datacollect.domain.TDepartment;

import com.alibaba.fastjson.JSON;

/** 部门管理, 系部管理 and 系范围设置 (which departments a user manages). */
public class DepartmentScreensTest extends BaseDataTestCase {

	private TDepartment dept(String bmmc) {
		// uniqueResult throws when two rows match, so this relies on bmmc being unique; RUN in
		// every name keeps it so.
		return (TDepartment) one("from TDepartment where bmmc=?", bmmc);
	}

	/** Departments form a tree; one that is another's parent cannot be deleted (foreign key). */
	public void testDepartmentsFormATreeAndCodesAreChecked() throws Exception {
		// An empty parentId.id saves a top-level department.
		go("/t_department!save.action", "bmmc", "系" + RUN, "bmdm", "D" + RUN, "parentId.id", "");
		assertEquals("保存成功!", prompt());
		go("/t_department!save.action", "bmmc", "教研室" + RUN, "bmdm", "E" + RUN, "parentId.id", dept("系" + RUN).getId());
		assertEquals(dept("系" + RUN).getId(), dept("教研室" + RUN).getParentId().getId());
		assertTrue(go("/t_department.action", "bmmc", RUN).contains("教研室" + RUN));
		assertTrue(go("/t_department!inputTree.action").contains("教研室" + RUN));
		assertEquals("0", go("/t_department!ifQc.action", "bmdm", "D" + RUN, "bmmc", "新名" + RUN));
		// The database key refuses to delete the parent, the referenced-data prompt appears and
		// the row is kept.
		go("/t_department!delete.action", "checks", dept("系" + RUN).getId());
		assertEquals("a parent of another is refused by its key", "该用户数据被引用无法删除！", prompt());
		assertNotNull(dept("系" + RUN));
	}

	public void testMajorManagerKeepsAndDeletesDepartments() throws Exception {
		// school() makes sure a type-1 school exists before the major-department screens run.
		school();
		go("/t_major_manager!save.action", "bmmc", "专业部" + RUN, "parentId.id", "");
		assertEquals("保存成功!", prompt());
		// A page size of 1000 keeps the new row on the first page.
		assertTrue(go("/t_major_manager.action", "page.pageSize", "1000").contains("专业部" + RUN));
		// With flag 1 the tree starts with an entry whose id is empty.
		assertTrue(go("/t_major_manager!inputTree.action", "flag", "1").startsWith("[{\"id\":\"\""));
		assertTrue("offered on 系范围设置", go("/t_management_department!init.action", "loginName", "admin").contains("专业部" + RUN));
		go("/t_major_manager!delete.action", "checks", dept("专业部" + RUN).getId());
		assertEquals("删除成功", prompt());
	}

	public void testManagedDepartmentsAreSetPerUser() throws Exception {
		go("/t_department!save.action", "bmmc", "管理系" + RUN, "bmdm", "M" + RUN, "parentId.id", "");
		TDepartment d = dept("管理系" + RUN);
		assertTrue(go("/t_management_department!init.action", "loginName", "admin").contains("管理系" + RUN));
		// An unknown login name gives this plain text instead of a list.
		assertEquals("用户不存在", go("/t_management_department!init.action", "loginName", "nobody" + RUN));
		// Saving admin with the department's id puts that department on the managed list.
		go("/t_management_department!save.action", "loginName", "admin", "checks", d.getId());
		assertTrue(go("/t_management_department.action", "page.pageSize", "1000").contains("管理系" + RUN));
	}

	/** A department name with quotes still gives a tree that parses as JSON. */
	public void testDepartmentTreeWithQuotedName() throws Exception {
		String name = "\"信息\"系" + RUN;
		go("/t_department!save.action", "bmmc", name, "bmdm", "Q" + RUN, "parentId.id", "");
		String tree = go("/t_department!inputTree.action");
		// parseArray throws on malformed JSON, so the call itself is the check. The name must
		// appear escaped the way fastjson writes it, with each quote preceded by a backslash.
		JSON.parseArray(tree);
		assertTrue(tree, tree.contains(JSON.toJSONString(name)));
	}

	/** 系范围设置 lists a department whose name has quotes as JSON that parses. */
	public void testManagedDepartmentListWithQuotedName() throws Exception {
		String name = "\"管理\"系" + RUN;
		go("/t_department!save.action", "bmmc", name, "bmdm", "N" + RUN, "parentId.id", "");
		String list = go("/t_management_department!init.action", "loginName", "admin");
		// The same parse check applies to the managed-department list, which must contain the
		// escaped name.
		JSON.parseArray(list);
		assertTrue(list, list.contains(JSON.toJSONString(name)));
	}
}
