/*
 * End-to-end tests of the collection workflow, driven through Struts action URLs with go and
 * upload. They check the HTML or text replies, the session prompts and the rows read back through
 * the services. The row statuses traced here are 0 after a save, 1 after a commit while waiting
 * for audit, 2 after department approval and 4 after school approval. fixture runs after the
 * parent setup, before each test.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbcjRwfjbService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;

/** 采集流程: 任务, 任务报表与分配, 填报, 填报查询, 审核与审核权限. */
public class CollectionTest extends ReportTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		fixture();
	}

	/** 新增任务(开启), 关闭后不可修改, 再开启; 复制源任务的报表及分配到空的目标任务. */
	public void testBbcjRwbListAndCopy() throws Exception {
		// The list filter matches on RUN, so the page only has to show this run's task.
		assertTrue(go("/bbcj_rwb.action", "filter_LIKES_rwmc", RUN).contains("任务" + RUN));
		assertTrue(go("/bbcj_rwb!copy.action", "id", rwb.getId()).contains("任务" + RUN));
		// A save without an id creates the task, and it starts open with status "1".
		go("/bbcj_rwb!save.action", "rwmc", "新任务" + RUN, "TBbpzBbxx.id", bbxx.getId());
		TBbcjRwb mb = bean(TBbcjRwbService.class).gettBbcjRwb("from TBbcjRwb a where a.rwmc=?", "新任务" + RUN).get(0);
		assertEquals("1", mb.getStatus());
		go("/bbcj_rwb!close.action", "id", mb.getId());
		// A closed task gives "false" here, and input then refuses with the session prompt instead
		// of showing the form.
		assertEquals("false", go("/bbcj_rwb!checkStatus.action", "id", mb.getId()));
		go("/bbcj_rwb!input.action", "id", mb.getId());
		assertEquals("任务已关闭，不能修改", request.getSession().getAttribute("promptInfo"));
		go("/bbcj_rwb!open.action", "id", mb.getId());
		assertEquals("true", go("/bbcj_rwb!checkStatus.action", "id", mb.getId()));
		// Once the task is open again, a save with its id renames it.
		go("/bbcj_rwb!save.action", "id", mb.getId(), "rwmc", "目标任务" + RUN, "TBbpzBbxx.id", bbxx.getId());
		assertEquals("目标任务" + RUN, bean(TBbcjRwbService.class).getById(mb.getId()).getRwmc());
		// This answers "true" while the target task has no reports, and "false" after saveCopy has
		// copied the source task's reports into it.
		assertEquals("true", go("/bbcj_rwb!checkRwbByRwid.action", "mbrwid", mb.getId()));
		go("/bbcj_rwb!saveCopy.action", "yrwid", rwb.getId(), "mbrwid", mb.getId());
		assertEquals(cjbb.getId(), bean(TBbcjRwdybService.class).getRwdyb("TBbcjRwb.id", mb.getId(), MatchType.EQ).get(0).getBbid());
		assertEquals("false", go("/bbcj_rwb!checkRwbByRwid.action", "mbrwid", mb.getId()));
	}

	/** 任务报表保存(已分配的报表不可去掉), 按部门(用户的部门)分配给用户, 分配后任务报表可查. */
	public void testBbcjRwdybAndRwfjb() throws Exception {
		assertTrue(go("/bbcj_rwdyb.action", "rwid", rwb.getId()).contains("bbcj_rwdyb!input.action?rwid=" + rwb.getId()));
		// The tree reply marks the fixture's report as checked for this task.
		assertTrue(go("/bbcj_rwdyb!input.action", "rwid", rwb.getId()).contains("\"id\": \"" + cjbb.getId() + "\", \"name\": \"采集" + RUN + "\",\"checked\":true"));
		assertEquals("true", go("/bbcj_rwdyb!save.action", "rwid", rwb.getId(), "hidfy", cjbb.getId()));
		String dep = admin().getDepartment().getId();
		assertTrue(go("/bbcj_rwfjb!input.action").contains("\"" + dep + "\""));
		// The report link shows on bmShow only after the report is assigned to a department, so
		// the same check fails before the save below and passes after it.
		String bmShow = "bbid=" + cjbb.getId() + "\"";
		assertFalse(go("/bbcj_sjsh!bmShow.action", "rwid", rwb.getId(), "mbbbid", bbxx.getId()).contains(bmShow));
		String dyid = bean(TBbcjRwdybService.class).getRwdyb("TBbcjRwb.id", rwb.getId(), MatchType.EQ).get(0).getId();
		assertTrue(go("/bbcj_rwfjb!init.action", "rwid", rwb.getId(), "bmid", dep).contains(dyid));
		go("/bbcj_rwfjb!save.action", "rwid", rwb.getId(), "bmid", dep, "checkUser", admin().getId(), "hidfy", dyid, "tblx", "1");
		// Exactly one assignment must exist for this task, report and department.
		assertEquals(1, bean(TBbcjRwfjbService.class).getRwfjb(TBbcjRwfjbService.strHqlByRwid_Bbid_Deptid, rwb.getId(), cjbb.getId(), dep).size());
		assertTrue(go("/bbcj_sjsh!bmShow.action", "rwid", rwb.getId(), "mbbbid", bbxx.getId()).contains(bmShow));
		// The selection "x" drops a report that is already assigned, so the save is refused with
		// the in-use message.
		assertEquals("指标已被使用，不能修改，请重新选择", go("/bbcj_rwdyb!save.action", "rwid", rwb.getId(), "hidfy", "x"));
	}

	public void testBbcjSjtbFillEditCommitDelete() throws Exception {
		assertTrue(go("/bbcj_sjtb.action", "filter_LIKES_rwmc", RUN).contains("任务" + RUN));
		assertTrue(go("/bbcj_sjtb!show.action", "rwid", rwb.getId(), "mbbbid", bbxx.getId()).contains("采集" + RUN));
		assertTrue(go("/bbcj_sjtb!input.action", "rwid", rwb.getId(), "bbid", cjbb.getId()).contains("listJgb[0].value1"));
		// addSave leaves the new row at status 0 until it is committed.
		go("/bbcj_sjtb!addSave.action", "rwid", rwb.getId(), "bbid", cjbb.getId(), "listJgb[0].value1", "张三", "listJgb[0].value2", "5", "saveflag", "0", "shlxflag", "1");
		TBbcjJgb jgb = results().get(0);
		assertEquals(Integer.valueOf(0), jgb.getStatus());
		assertTrue(go("/bbcj_sjtb!init.action", "rwid", rwb.getId(), "bbid", cjbb.getId()).contains("张三"));
		// updateflag "update" edits the existing row found by its id and replaces value1.
		go("/bbcj_sjtb!save.action", "id", jgb.getId(), "updateflag", "update", "rwid", rwb.getId(), "bbid", cjbb.getId(), "value1", "李四", "saveflag", "0", "shlxflag", "1");
		assertEquals("李四", bean(TBbcjJgbService.class).getCjjgb("select a.value1 from TBbcjJgb a where a.id=?", jgb.getId()).get(0));
		// A commit with shlxflag 1 moves the row to status 1, after which both the query page and
		// the department audit list show it.
		go("/bbcj_sjtb!commit.action", "hidfy", jgb.getId(), "shlxflag", "1", "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertEquals(Integer.valueOf(1), results().get(0).getStatus());
		assertTrue(go("/bbcj_tbcx!init.action", "rwid", rwb.getId(), "bbid", cjbb.getId()).contains("李四"));
		assertTrue(go("/bbcj_sjsh!bmInit.action", "rwid", rwb.getId(), "bbid", cjbb.getId()).contains("李四"));
		// After the delete no result rows remain.
		go("/bbcj_sjtb!delete.action", "hidfy", jgb.getId(), "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertTrue(results().isEmpty());
	}

	/** 分配表单给出审核类型; 免审核(0)的分配, 从填报列表提交直接为学校审核通过(4); 列表的新增和修改带上审核类型. */
	public void testCommitFollowsAssignmentChkflag() throws Exception {
		assertTrue(go("/bbcj_rwfjb.action").contains("<option value=\"0\">免审核</option>"));
		String dep = admin().getDepartment().getId();
		String dyid = bean(TBbcjRwdybService.class).getRwdyb("TBbcjRwb.id", rwb.getId(), MatchType.EQ).get(0).getId();
		// chkflag 0 makes this assignment free of audit.
		go("/bbcj_rwfjb!save.action", "rwid", rwb.getId(), "bmid", dep, "checkUser", admin().getId(), "hidfy", dyid, "tblx", "1", "chkflag", "0");
		// No shlxflag is sent here, so the list page must supply 0 from the assignment.
		go("/bbcj_sjtb!addSave.action", "rwid", rwb.getId(), "bbid", cjbb.getId(), "listJgb[0].value1", "赵六", "saveflag", "0");
		String list = go("/bbcj_sjtb!init.action", "rwid", rwb.getId(), "bbid", cjbb.getId());
		// The hidden field and both links carry shlxflag=0, so later saves keep the audit type.
		assertTrue(list.contains("name=\"shlxflag\" value=\"0\""));
		assertTrue(list.contains("shlxflag=0\">新增</a>") && list.contains("shlxflag=0\">修改</a>"));
		// A commit with shlxflag 0 skips both audits and sets status 4 at once.
		go("/bbcj_sjtb!commit.action", "hidfy", results().get(0).getId(), "shlxflag", "0", "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertEquals(Integer.valueOf(4), results().get(0).getStatus());
	}

	/** 导入(部门=填报人部门, 状态0) -> 提交 -> 部门审核列表 -> 审核通过并记审核日志; 必填项为空的行报错且不导入. */
	public void testImportCommitAudit() throws Exception {
		assertTrue(go("/import_data!initImportDate.action").contains("importDate"));
		// The first cell is empty. The data row sits at index 1 and is reported as row 2, column
		// 1, and the import stores nothing.
		String html = upload("/import_data!importDate.action", xls(new String[] { "", "7" }), "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertTrue(html.contains("第2行，第1列，必添项未填"));
		assertTrue(results().isEmpty());
		// A complete row imports exactly one record.
		html = upload("/import_data!importDate.action", xls(new String[] { "王五", "3" }), "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertTrue(html.contains("成功: 1 条"));
		TBbcjJgb jgb = results().get(0);
		go("/bbcj_sjtb!commit.action", "hidfy", jgb.getId(), "shlxflag", "1", "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertTrue(go("/bbcj_sjsh!bmInit.action", "rwid", rwb.getId(), "bbid", cjbb.getId()).contains("王五"));
		// auditSave with status 2 approves the row and records the remark, which seeInfo then
		// shows.
		go("/bbcj_sjsh!auditSave.action", "hidfy", jgb.getId(), "status", "2", "remark", "通过", "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertEquals(Integer.valueOf(2), results().get(0).getStatus());
		assertTrue(go("/bbcj_sjtb!seeInfo.action", "id", jgb.getId()).contains("通过"));
	}

	/** 任务报表树: 报表的子报表都无效时, 其children为空数组, 整个回复仍可解析. */
	public void testRwdybTreeWithOnlyInvalidChildren() throws Exception {
		// sfyx 0 saves the child as invalid, so the tree leaves it out and gives cjbb an empty
		// children array.
		go("/bbpz_cjbbpzb!save.action", "TBbpzBbxx.id", bbxx.getId(), "parentid.id", cjbb.getId(), "mc", "无效子表" + RUN, "sslx", "1", "sfyx", "0", "sxh", "1", "bbdm", "1.1.1");
		String tree = go("/bbcj_rwdyb!input.action", "rwid", rwb.getId());
		assertTrue(tree, tree.contains("\"checked\":true,children:[]}"));
		assertTrue(tree, tree.startsWith("[") && tree.endsWith("]"));
	}

	/** 批量删除报表: 选中的报表中有带子报表的, 整批不删, 先选中的报表的数据项也不删. */
	public void testCjbbpzbDeleteRefusedByChildKeepsItemsOfEarlierRows() throws Exception {
		// With bbxx as parent, this report is top-level; the child saved below then blocks its
		// deletion.
		go("/bbpz_cjbbpzb!save.action", "TBbpzBbxx.id", bbxx.getId(), "parentid.id", bbxx.getId(), "mc", "父表" + RUN, "sslx", "0", "sfyx", "1", "sxh", "2", "bbdm", "2");
		TBbpzCjbbpzb parent = bean(TBbpzCjbbpzbService.class).getCjbbpzb("mc", "父表" + RUN, MatchType.EQ).get(0);
		go("/bbpz_cjbbpzb!save.action", "TBbpzBbxx.id", bbxx.getId(), "parentid.id", parent.getId(), "mc", "子表" + RUN, "sslx", "1", "sfyx", "1", "sxh", "1", "bbdm", "2.1");
		// cjbb is listed before the parent, so keeping its data items shows that the refused batch
		// removed nothing.
		go("/bbpz_cjbbpzb!delete.action", "hidfy", cjbb.getId() + "," + parent.getId(), "bbid", bbxx.getId());
		assertNotNull(bean(TBbpzCjbbpzbService.class).getById(cjbb.getId()));
		assertEquals(2, bean(TBbpzBpsjxbService.class).getBpsjxbByAsc(cjbb.getId()).size());
	}

	/** 部门审核: 选中的一行已不存在时, 整批不审核, 其余选中行保持待审(1). */
	public void testSjshAuditSaveWithVanishedRowChangesNone() throws Exception {
		go("/bbcj_sjtb!addSave.action", "rwid", rwb.getId(), "bbid", cjbb.getId(), "listJgb[0].value1", "孙七", "saveflag", "0", "shlxflag", "1");
		TBbcjJgb jgb = results().get(0);
		go("/bbcj_sjtb!commit.action", "hidfy", jgb.getId(), "shlxflag", "1", "rwid", rwb.getId(), "bbid", cjbb.getId());
		// The second id names no row, so the whole batch is refused and the real row stays at 1.
		go("/bbcj_sjsh!auditSave.action", "hidfy", jgb.getId() + ",gone" + RUN, "status", "2", "remark", "通过", "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertEquals(Integer.valueOf(1), results().get(0).getStatus());
	}

	/** 部门审核和组织审核: 别的部门填报的行(不在用户的审核列表中)不审核, 保持待审(1). */
	public void testSjshAuditOfOtherDepartmentsRowChangesNone() throws Exception {
		go("/bbcj_sjtb!addSave.action", "rwid", rwb.getId(), "bbid", cjbb.getId(), "listJgb[0].value1", "周八", "saveflag", "0", "shlxflag", "1");
		go("/bbcj_sjtb!commit.action", "hidfy", results().get(0).getId(), "shlxflag", "1", "rwid", rwb.getId(), "bbid", cjbb.getId());
		TDepartment other = new TDepartment();
		other.setBmmc("教务处" + RUN);
		bean(TDepartmentService.class).save(other);
		TBbcjJgb jgb = results().get(0);
		// Moving the row to a new department puts it outside admin's audit list.
		jgb.setDepartment(other);
		bean(TBbcjJgbService.class).save(jgb);
		go("/bbcj_sjsh!auditSave.action", "hidfy", jgb.getId(), "status", "2", "remark", "通过", "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertEquals(Integer.valueOf(1), results().get(0).getStatus());
		// The organisation audit with status 4 is refused as well.
		go("/bbcj_sjsh!zzauditSave.action", "hidfy", jgb.getId(), "status", "4", "remark", "通过", "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertEquals(Integer.valueOf(1), results().get(0).getStatus());
	}

	/** 导入明细数据: 读不了的文件回到导入页并提示出错, 不显示导入成功页. */
	public void testImportOfUnreadableFileShowsError() throws Exception {
		File f = notAWorkbook();
		// A file that is not a workbook must bring back the import page with the generic error and
		// no success count.
		String html = upload("/import_data!importDate.action", f, "rwid", rwb.getId(), "bbid", cjbb.getId());
		assertTrue(html, html.contains("系统出错，请联系管理员。"));
		assertFalse(html.contains("成功: "));
	}

	/** 表头一行, 其下一行数据. */
	private File xls(String[] row) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		// The header is at row 0 and the data at row 1, which the importer reports as row 2.
		wb.createSheet().createRow(0).createCell(0).setCellValue("姓名");
		HSSFRow r = wb.getSheetAt(0).createRow(1);
		for (int i = 0; i < row.length; i++) {
			r.createCell(i).setCellValue(row[i]);
		}
		File f = File.createTempFile("imp", ".xls");
		FileOutputStream out = new FileOutputStream(f);
		wb.write(out);
		out.close();
		return f;
	}

	/** 表头行号 0, 9, 10: 行数按数值取最大行号, 第十一行表头照常显示在填报列表. */
	public void testHeaderRowTenIsShown() throws Exception {
		// Compared as text, the header rows "0", "9" and "10" give "9" as the maximum, which would
		// drop the row 10 header. Compared as numbers, the maximum is 10, so the eleventh row is
		// counted.
		go("/bbpz_btpzb!save.action", "cjid", cjbb.getId(), "TBbpzCjbbpzb.id", cjbb.getId(), "selRadio", "0", "hzb", "9", "lzb", "0", "lmwb", "第十行");
		go("/bbpz_btpzb!save.action", "cjid", cjbb.getId(), "TBbpzCjbbpzb.id", cjbb.getId(), "selRadio", "0", "hzb", "10", "lzb", "0", "lmwb", "第十一行");
		assertTrue(go("/bbcj_sjtb!init.action", "rwid", rwb.getId(), "bbid", cjbb.getId()).contains("第十一行"));
	}
}
