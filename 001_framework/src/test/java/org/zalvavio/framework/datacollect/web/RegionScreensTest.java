package org.zalvavio.framework.datacollect.web;

import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/** 地区管理 and 县区管理: regions from the region file, added by hand, listed and checked for duplicates. */
public class RegionScreensTest extends BaseDataTestCase {

	public void testProvinceInitMakesItsCitiesAndACityIsAdded() throws Exception {
		assertTrue(go("/t_region!init.action").contains("广东省"));
		// The init empties t_region, which its keys refuse while other tests' rows refer to a region.
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		for (Map<String, Object> fk : jdbc.queryForList("select table_name t, column_name c from information_schema.key_column_usage"
				+ " where table_schema=database() and referenced_table_name='t_region'")) {
			jdbc.update("update " + fk.get("t") + " set " + fk.get("c") + "=null");
		}
		go("/t_region!save1.action", "checks", "广东省");
		assertEquals("保存成功!", prompt());
		assertTrue(go("/t_region.action").contains("深圳市"));
		assertEquals("false", go("/t_region!decide.action", "cityName", "广州市"));
		go("/t_region!save.action", "cityName", "市" + RUN);
		assertTrue(go("/t_region.action", "page.pageSize", "100").contains("市" + RUN));
		assertTrue(go("/t_region!init1.action", "province", "山东省").contains("青岛市"));
	}

	public void testCityUserInitsItsCountiesAndAddsOne() throws Exception {
		loginAs("2", region("广东省", "广州市"));
		go("/t_city_county!init.action");
		assertEquals("初始化成功!", prompt());
		assertTrue(go("/t_city_county.action").contains("天河区"));
		go("/t_city_county!save.action", "countyName", "县" + RUN);
		assertTrue(go("/t_city_county.action").contains("县" + RUN));
		assertEquals("false", go("/t_city_county!decide.action", "countyName", "县" + RUN));
	}

	/** A city added by hand while the region table is empty is listed like any other. */
	public void testCityAddedToAnEmptyRegionTableIsListed() throws Exception {
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		for (Map<String, Object> fk : jdbc.queryForList("select table_name t, column_name c from information_schema.key_column_usage"
				+ " where table_schema=database() and referenced_table_name='t_region'")) {
			jdbc.update("update " + fk.get("t") + " set " + fk.get("c") + "=null");
		}
		jdbc.update("delete from t_region");
		go("/t_region!save.action", "cityName", "首市" + RUN);
		assertTrue(go("/t_region.action").contains("首市" + RUN));
	}

	/** 初始化 for a city that the region file does not know keeps the counties added by hand. */
	public void testCountyInitForACityOutsideTheRegionFileKeepsItsCounties() throws Exception {
		loginAs("2", region("广东省", "新市" + RUN));
		go("/t_city_county!save.action", "countyName", "手建县" + RUN);
		go("/t_city_county!init.action");
		assertEquals("初始化失败，该市下没有找到对应的县。", prompt());
		assertTrue(go("/t_city_county.action").contains("手建县" + RUN));
	}
}
