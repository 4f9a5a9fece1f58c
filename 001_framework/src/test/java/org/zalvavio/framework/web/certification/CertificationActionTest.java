/*
 * Certification is tested through its actions. A save request for a new school code is refused
 * with the already-certified message; afterwards no certification with pass flag 1 exists and show
 * reports 尚未认证. The second test stores a Certification directly, then drives show, modify and
 * update against it, and deletes it in finally.
 */
package org.zalvavio.framework.web.certification;

import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.domain.Certification;
import org.zalvavio.framework.service.CertificationService;

/** 学校认证: the certification server (stand-in) refuses; a kept certification is shown and edited. */
public class CertificationActionTest extends BaseDataTestCase {

	public void testRefusedCertificationIsNotKept() throws Exception {
		String html = go("/certification/certification!save.action", "schoolCode", "S" + RUN, "schoolName", "学校");
		assertTrue(html, html.contains("此学校标识码的学校已被认证"));
		// findbyPassOrNot("1") finds nothing, so the refused save left no passed certification
		// behind.
		assertTrue(bean(CertificationService.class).findbyPassOrNot("1").isEmpty());
		assertTrue(go("/certification/certification!show.action").contains("尚未认证"));
	}

	public void testKeptCertificationIsShownAndUpdated() throws Exception {
		Certification c = new Certification();
		c.setSchoolCode("S" + RUN);
		saved(c);
		try {
			assertTrue(go("/certification/certification!show.action").contains("S" + RUN));
			assertTrue(go("/certification/certification!modify.action", "id", c.getId()).contains(c.getId()));
			go("/certification/certification!update.action", "id", c.getId(), "schoolName", "改名" + RUN);
			assertEquals("改名" + RUN, ((Certification) one("from Certification where id=?", c.getId())).getSchoolName());
		} finally {
			// The row is loaded again by id before it is deleted, and the flush writes the delete.
			session().delete(session().get(Certification.class, c.getId()));
			session().flush();
		}
	}
}
