/*
 * Base class for the message tests: setUp makes sure gh_user exists and logs in as admin. The
 * helpers look up the first inbox row for a receiver and title, or the first outbox row for a
 * title, and make a fresh file to attach. Both lookups return null rather than throw when nothing
 * matches, so tests can assert removal.
 */
package org.zalvavio.framework.xtgl.web;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.zalvavio.framework.app.util.ParamsActionTestCase;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.TXtglXxtx;
import org.zalvavio.framework.xtgl.domain.TxtglXxtxOutbox;
import org.zalvavio.framework.xtgl.service.TXtglXxtxService;
import org.zalvavio.framework.xtgl.service.TxtglXxtxOutboxService;

/** Message tests: admin and gh_user, the inbox and outbox rows of a title, an attachment file. */
public abstract class MessageTestCase extends ParamsActionTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		ensureUser("gh_user");
		login("admin");
	}

	@SuppressWarnings("unchecked")
	protected TXtglXxtx inbox(String loginName, String xxbt) {
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		filters.add(new PropertyFilter("EQS_xxbt", xxbt));
		filters.add(new PropertyFilter("EQS_xxjsr.loginName", loginName));
		List<TXtglXxtx> found = bean(TXtglXxtxService.class).findPage(new Page(10), filters).getResult();
		return found.isEmpty() ? null : found.get(0);
	}

	protected TxtglXxtxOutbox outbox(String xxbt) {
		List<TxtglXxtxOutbox> found = bean(TxtglXxtxOutboxService.class).find(Collections.singletonList(new PropertyFilter("EQS_xxbt", xxbt)));
		return found.isEmpty() ? null : found.get(0);
	}

	protected List<File> attachment() throws Exception {
		// Each call makes a new temp file holding fj-content, the body that the download
		// assertions expect back.
		File f = File.createTempFile("fjx", ".txt");
		FileUtils.writeStringToFile(f, "fj-content", "UTF-8");
		return Collections.singletonList(f);
	}
}
