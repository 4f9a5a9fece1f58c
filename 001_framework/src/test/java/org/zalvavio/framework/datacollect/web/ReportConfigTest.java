/*
 * Checks the report configuration screens: report info, the collection tree under it, headers and
 * data items. The helpers save through the actions and reload the entity by its RUN-suffixed name,
 * so each test works on rows of its own.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;

/** 报表配置: 报表信息, 采集报表(目录树), 表头, 数据项, 上报表. */
public class ReportConfigTest extends ReportTestCase {

	private TBbpzBbxx bbxx(String name) throws Exception {
		name += RUN;
		go("/bbpz_bbxx!save.action", "bbmc", name, "sfyx", "1");
		return bean(TBbpzBbxxService.class).getBBxx("bbmc", name, MatchType.EQ).get(0);
	}

	private TBbpzCjbbpzb cjbb(TBbpzBbxx bbxx, String mc, String sslx) throws Exception {
		mc += RUN;
		// The report info id is given both as owner and as parentid.id, yet the test below expects
		// the saved item to have no parent.
		go("/bbpz_cjbbpzb!save.action", "TBbpzBbxx.id", bbxx.getId(), "parentid.id", bbxx.getId(), "mc", mc, "sslx", sslx, "sfyx", "1", "sxh", "1");
		List<TBbpzCjbbpzb> l = bean(TBbpzCjbbpzbService.class).getCjbbpzb("from TBbpzCjbbpzb a where a.mc=?", mc);
		return l.get(0);
	}

	public void testBbpzBbxx() throws Exception {
		TBbpzBbxx b = bbxx("报表D-信息");
		assertTrue(go("/bbpz_bbxx.action", "filter_LIKES_bbmc", RUN).contains("报表D-信息" + RUN));
		// checkBbmc answers "false" for a name already taken.
		assertEquals("false", go("/bbpz_bbxx!checkBbmc.action", "bbmc", "报表D-信息" + RUN));
		go("/bbpz_bbxx!save.action", "id", b.getId(), "bbmc", "报表D-信息改" + RUN, "sfyx", "1");
		assertTrue(go("/bbpz_bbxx.action", "filter_LIKES_bbmc", RUN).contains("报表D-信息改" + RUN));
		// Delete takes the id in hidfy, the same parameter the other delete screens use.
		go("/bbpz_bbxx!delete.action", "hidfy", b.getId());
		assertFalse(go("/bbpz_bbxx.action", "filter_LIKES_bbmc", RUN).contains("报表D-信息改" + RUN));
	}

	public void testBbpzCjbbpzb() throws Exception {
		TBbpzBbxx b = bbxx("报表D-采集");
		TBbpzCjbbpzb c = cjbb(b, "D采集表1", "1");
		assertNull(c.getParentid());
		assertTrue(go("/bbpz_cjbbpzb.action", "bbid", b.getId()).contains("D采集表1" + RUN));
		// saveTbsm stores the filling note on the item, which is then read back through the
		// service.
		go("/bbpz_cjbbpzb!saveTbsm.action", "id", c.getId(), "tbsm", "按实填写", "bbid", b.getId());
		assertEquals("按实填写", bean(TBbpzCjbbpzbService.class).getById(c.getId()).getTbsm());
		go("/bbpz_cjbbpzb!delete.action", "hidfy", c.getId(), "bbid", b.getId());
		assertFalse(go("/bbpz_cjbbpzb.action", "bbid", b.getId()).contains("D采集表1" + RUN));
	}

	public void testBbpzBtpzbAndBpsjxb() throws Exception {
		TBbpzCjbbpzb c = cjbb(bbxx("报表D-表头"), "D采集表2", "1");
		go("/bbpz_btpzb!save.action", "cjid", c.getId(), "TBbpzCjbbpzb.id", c.getId(), "selRadio", "1", "onemc", "0", "twomc", "2", "hzb", "0", "lmwb", "列名D");
		String html = go("/bbpz_btpzb.action", "cjid", c.getId());
		// Counts occurrences of the column name. split gives one more piece than there are
		// matches, so 3 matches make 4 pieces.
		assertEquals(3, html.split("列名D").length - 1);
		go("/bbpz_bpsjxb!save.action", "sjid", c.getId(), "TBbpzCjbbpzb.id", c.getId(), "sxh", "1", "sjxmc", "数据项D", "jgbzd", "value1", "zdlx", "0");
		assertTrue(go("/bbpz_bpsjxb.action", "sjid", c.getId()).contains("数据项D"));
		// Once value1 is bound to a data item, the input form no longer offers it as a field
		// option.
		assertFalse(go("/bbpz_bpsjxb!input.action", "sjid", c.getId()).contains("<option>value1</option>"));
	}
}
