/*
 * Walks one category and one of its values through the dict actions: both are created, listed, the
 * value is renamed and shown, code uniqueness is checked, and both are deleted in one call. Codes
 * come from unique because dict(dm) takes the first exact match.
 */
package org.zalvavio.framework.xtgl.web;

import org.zalvavio.framework.app.util.ParamsActionTestCase;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.zalvavio.framework.xtgl.service.DictService;

/** 数据字典: category and value added, listed, edited, shown, duplicate code checked, deleted. */
public class DictActionTest extends ParamsActionTestCase {

	/**
	 * Throws IndexOutOfBoundsException when no entry has that code.
	 */
	private Dict dict(String dm) {
		return bean(DictService.class).getDict("dm", dm, MatchType.EQ).get(0);
	}

	public void testAddListEditCheckDelete() throws Exception {
		login("admin");
		String dm = unique("d");
		get("/dict!save.action", "dm", dm, "name", "性别", "type", "category", "sfyx", "1");
		Dict c = dict(dm);
		get("/dict!save.action", "dm", dm + "m", "name", "男", "sfyx", "1", "parent.id", c.getId());
		Dict v = dict(dm + "m");
		assertEquals(c.getId(), v.getParent().getId());
		assertTrue(get("/dict.action", "filter_LIKES_dm", dm).contains("男"));
		assertTrue(get("/dict!input.action", "id", v.getId()).contains("性别"));
		get("/dict!save.action", "id", v.getId(), "dm", dm + "m", "name", "女", "parent.id", c.getId());
		assertEquals("女", bean(DictService.class).getById(v.getId()).getName());
		assertTrue(get("/dict!detail.action", "id", v.getId()).contains("女"));
		assertTrue(get("/dict!findDetail.action", "filter_EQS_parent.id", c.getId()).contains("女"));
		// checkId answers "false" when another entry of the type already uses the code. It answers
		// "true" when the only match is the entry named by id, and "true" for an unused code.
		assertEquals("false", get("/dict!checkId.action", "dm", dm, "type", "category"));
		assertEquals("true", get("/dict!checkId.action", "dm", dm, "type", "category", "id", c.getId()));
		assertEquals("true", get("/dict!checkId.action", "dm", unique("d"), "type", "category"));
		// hidfy takes a comma-separated id list, here naming the value and then its category.
		assertEquals("删除成功", get("/dict!delete.action", "hidfy", v.getId() + "," + c.getId()));
		assertFalse(bean(DictService.class).exists(c.getId()));
	}
}
