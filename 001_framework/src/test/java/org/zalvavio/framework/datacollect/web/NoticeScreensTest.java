/*
 * Exercises the notice screens by role. The bureau screens save, publish, withdraw and delete
 * notices; a city user ("2") adds notices for its city; school users ("1") see the notices for
 * their region. Notices are found again by their RUN-suffixed titles.
 */
package org.zalvavio.framework.datacollect.web;

import org.zalvavio.framework.datacollect.domain.TNotice;
import org.zalvavio.framework.datacollect.domain.TRegion;

/** 通知公告: the education bureau's notices (send, publish, withdraw, delete) and the city and school screens. */
public class NoticeScreensTest extends BaseDataTestCase {

	/**
	 * Returns the notice with this title, or null once it is deleted, as the assertNull below
	 * expects.
	 */
	private TNotice notice(String title) {
		return (TNotice) one("from TNotice where title=?", title);
	}

	public void testNoticeIsSentPublishedAndOnlyAnUnpublishedOneDeleted() throws Exception {
		go("/t_notice!save.action", "title", "通知" + RUN, "content", "内容", "noticeObj", "0");
		assertEquals("保存成功!", prompt());
		String id = notice("通知" + RUN).getId();
		assertTrue(go("/t_notice.action").contains("通知" + RUN));
		assertTrue(go("/t_notice!alter.action", "ids", id).contains("内容"));
		// close publishes the notice: it then appears on the see-notice screen and cannot be
		// deleted until open withdraws it.
		go("/t_notice!close.action", "id", id);
		assertTrue(go("/t_see_notice.action").contains("通知" + RUN));
		go("/t_notice!delete.action", "checks", id);
		assertEquals("公告已经发布，不可删除！！", prompt());
		go("/t_notice!open.action", "id", id);
		go("/t_notice!delete.action", "checks", id);
		assertEquals("删除成功", prompt());
		assertNull(notice("通知" + RUN));
	}

	public void testCityNoticeAndWhatCityAndSchoolUsersSee() throws Exception {
		go("/t_notice!save.action", "title", "全省" + RUN, "noticeObj", "0");
		go("/t_notice!close.action", "id", notice("全省" + RUN).getId());
		TRegion city = region("广东省", "广州市");
		loginAs("2", city);
		go("/t_city_notice!save.action", "title", "全市" + RUN);
		// A notice saved by the city user gets noticeObj "1", while the province-wide one was
		// saved with "0".
		assertEquals("1", notice("全市" + RUN).getNoticeObj());
		assertTrue(go("/t_city_notice.action").contains("全市" + RUN));
		go("/t_city_notice!close.action", "id", notice("全市" + RUN).getId());
		// A page size of 1000 keeps both notices on one page.
		String seen = go("/t_city_see_notice.action", "page.pageSize", "1000");
		assertTrue(seen.contains("全省" + RUN) && seen.contains("全市" + RUN));
		// Delete with no ids selected redirects back to the list.
		go("/t_city_see_notice!delete.action");
		assertTrue(response.getRedirectedUrl().contains("/t_city_see_notice.action?"));
		loginAs("1", city);
		assertTrue(go("/t_school_see_notice.action", "filter_LIKES_title", RUN).contains("全市" + RUN));
		// A school in another city of the same province sees the province notice but not the 广州市
		// one.
		loginAs("1", region("广东省", "深圳市"));
		seen = go("/t_school_see_notice.action", "filter_LIKES_title", RUN);
		assertTrue(seen.contains("全省" + RUN) && !seen.contains("全市" + RUN));
		go("/t_school_see_notice!delete.action");
		assertTrue(response.getRedirectedUrl().contains("/t_school_see_notice.action?"));
	}

	/** A school user without a region (its list shows the notices for all) saves a notice of its own. */
	public void testSchoolUserWithoutRegionSavesANotice() throws Exception {
		loginAs("1", null);
		go("/t_school_see_notice!save.action", "title", "无区域" + RUN);
		assertEquals("保存成功!", prompt());
		assertEquals("2", notice("无区域" + RUN).getType());
	}
}
