package org.zalvavio.framework.flow.web;

import org.zalvavio.framework.app.util.ParamsActionTestCase;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TFlowJdpzService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TestService;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;

/**
 * Flow tests: the sample flow "cslc" (one node jd01 handled by admin; passing ends the flow,
 * refusing goes back to the start) and its business data Test, called back through bean
 * flowTestServiceImpl.
 */
public abstract class FlowTestCase extends ParamsActionTestCase {

	protected TFlowLcpz cslc;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		login("admin");
		if (bean(TFlowLcpzService.class).findUniqueBy("lcbh", "cslc") == null) {
			flow("cslc", "admin", "1", null);
		}
		cslc = bean(TFlowLcpzService.class).findUniqueBy("lcbh", "cslc");
	}

	/** A flow with one node jd01 (passing ends it, refusing goes back) handled by clr. */
	protected void flow(String lcbh, String clr, String clxx, String ewcs) {
		TFlowLcpz lc = new TFlowLcpz();
		lc.setLcbh(lcbh);
		lc.setName("测试流程");
		lc.setHdfw("flowTestServiceImpl");
		bean(TFlowLcpzService.class).save(lc);
		TFlowJdpz jd = new TFlowJdpz();
		jd.setTflowlcpz(lc);
		jd.setLcjdbh("jd01");
		jd.setXh("1");
		jd.setName("审核");
		jd.setClr(clr);
		jd.setClxx(clxx);
		jd.setEwcs(ewcs);
		jd.setGtnextnode("END");
		jd.setBgtnextnode("BACKBEGIN");
		bean(TFlowJdpzService.class).save(jd);
		clearSession();
	}

	/** A new draft record entered into a new flow (see flow); returns its flow state. */
	protected TFlowSjdqzt enter(String clr, String clxx, String ewcs) throws Exception {
		String lcbh = unique("lc");
		flow(lcbh, clr, clxx, ewcs);
		String a1 = unique("a");
		get("/test_yang!save.action", "a1", a1);
		assertEquals("1", bean(FlowUtilService.class).enterInFlow(lcbh, test(a1).getId(), a1));
		clearSession();
		return bean(TFlowSjdqztService.class).getByLcAndId(lcbh, test(a1).getId());
	}

	protected Test test(String a1) {
		return bean(TestService.class).getywsplcpz("a1", a1, MatchType.EQ).get(0);
	}

	/** Adds a record (a draft) and submits it to flow cslc; returns its flow state. */
	protected TFlowSjdqzt submit(String a1) throws Exception {
		get("/test_yang!save.action", "a1", a1, "a2", "x");
		Test t = test(a1);
		assertEquals("4", t.getShzt());
		get("/test_yang!subSh.action", "hidfy", t.getId());
		return bean(TFlowSjdqztService.class).getByLcAndId("cslc", t.getId());
	}
}
