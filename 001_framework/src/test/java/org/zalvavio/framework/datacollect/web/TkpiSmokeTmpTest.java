package org.zalvavio.framework.datacollect.web;

public class TkpiSmokeTmpTest extends KpiTestCase {
	public void testAll() throws Exception {
		indicator();
		jdbc.update("insert into t_kpi_flb (id, flmc) values ('ft_flb', 'ft分类')");
		jdbc.update("insert into t_kpi_flb (id, flmc, parent_id) values ('ft_flb2', 'ft子分类', 'ft_flb')");
		jdbc.update("insert into t_kpi_pjbz (id, zbxx_id, bzmc, sfyx) values ('ft_pj', 'ft_zb', 'ft标准', '1')");
		jdbc.update("insert into t_kpi_zbpj (id, pjbz_id, name, xxz, sxz, color) values ('ft_p1', 'ft_pj', 'ft差', '0', '15', 'red')");
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, lmb_id, name, xxyh, sfyx, yzxxb_id, jsgz_id, pjbz_id, tblx, isHome) values ('ft_xs', 'ft_zb', 'ft_lm', 'ft显示', '1', '0', 'ft_yz', 'ft_js', 'ft_pj', '1', '0')");
		jdbc.update("insert into tkpi_xspz_yzxxb (xspz_id, yzxxb_id) values ('ft_xs', 'ft_yz')");
		jdbc.update("insert into t_kpi_column (id, name, columnType, showType, position) values ('ft_c1', 'ft栏目A', 'url', '1', '1')");
		jdbc.update("insert into t_kpi_column (id, name, columnType, showType, position, parent_id) values ('ft_c2', 'ft栏目B', 'url', '1', '2', 'ft_c1')");
		jdbc.update("insert into tkpi_column_zbxx (column_id, zbxx_id) values ('ft_c2', 'ft_zb')");
		jdbc.update("insert into t_kpi_show (id, kpiId, xspzId, lmId, tblx) values ('ft_s1', 'ft_zb', 'ft_xs', 'ft_c2', '1')");
		jdbc.update("insert into t_kpi_show (id, kpiId, xspzId, lmId, tblx) values ('ft_s2', 'ft_zb', 'ft_lm', 'ft_c2', '0l')");
		report(5, "value1", "3");
		String[][] urls = {
			{"/tkpi_column!input.action", "id", "ft_c2"}, {"/tkpi_column!input.action"}, {"/tkpi_column.action"},
			{"/tkpi_flb!input.action", "id", "ft_flb2"}, {"/tkpi_flb.action"},
			{"/tkpi_zbxx!input.action", "id", "ft_zb"}, {"/tkpi_zbxx!init.action"}, {"/tkpi_zbxx!yzxxblcnode.action", "id", "ft_zb"},
			{"/tkpi_yzxxb!input.action", "zbid", "ft_zb", "id", "ft_yz"}, {"/tkpi_jsgz!input.action", "zbid", "ft_zb"},
			{"/tkpi_pjbz!input.action", "zbid", "ft_zb"}, {"/tkpi_pjbz!zbpjlcnode.action", "id", "ft_pj"}, {"/tkpi_pjbz.action", "pjid", "ft_pj"},
			{"/tkpi_zbpj!input.action", "pjbzid", "ft_pj", "id", "ft_p1"}, {"/tkpi_lmb!input.action", "kpiId", "ft_zb", "id", "ft_lm"}, {"/tkpi_lmb.action"},
			{"/tkpi_xspz!input.action", "flag", "1", "id", "ft_xs", "sslmid", "ft_lm"}, {"/tkpi_xspz!init.action", "id", "ft_xs"}, {"/tkpi_xspz.action"},
			{"/tkpi_xspz!ajaxGetTkpiYzxxb.action", "zbid", "ft_zb"}, {"/tkpi_xspz!ajaxGetTkpiJsgz.action", "zbid", "ft_zb"},
			{"/tkpi_lmxs.action", "rwid", TASK}, {"/tkpi_lmxs!cs.action"}, {"/tkpi_lmxs!findSubColumn.action", "ls", "ft_c1"}, {"/tkpi_lmxs!showData.action", "lmId", "ft_c2"},
			{"/tkpi_lmxs!tempa.action"}, {"/tkpi_lmxs!tempb.action"}, {"/tkpi_lmxs!isSQlorOracle.action"},
			{"/tkpi_lmxs!barImageXml.action", "panelId", "ft_xs", "i", "3"}, {"/tkpi_lmxs!deleteFile.action", "path", "barData/data3.xml"},
		};
		for (String[] u : urls) {
			String[] p = new String[u.length - 1];
			System.arraycopy(u, 1, p, 0, p.length);
			String html = go(u[0], p);
			System.out.println("==== " + u[0] + "\n" + html);
		}
		for (String m : new String[]{"tempaa","tempaa1","tempaa2","tempaa3","tempaa4","tempaa5","tempaa6","tempaa7","tempaa8","tempaa9","tempaa10"})
			System.out.println("==== " + m + "\n" + go("/tkpi_lmxs!" + m + ".action", "rwid", TASK, "schoolId", "ft_school"));
		for (String m : new String[]{"findRcpymbList","findSzjyList","findZyjsztList","findKcjsztList","findKcjxysjjxztList","findZrjsdwjsList","findJzjsdwjsList","findJxtrjjcssjsztList","findJxzyjsztList","findXqhzztList","findXxglzdjsyyxztList","findZljkztList","findXsfkList","findYrffkList","findQtList","findszdwjgList"})
			System.out.println("==== " + m + "\n" + go("/tkpi_case!" + m + ".action", "rwid", TASK));
	}
}
