/*
 * Uploads a temp file through file!save by building the action proxy and setting the upload fields
 * directly. It then finds the record by path, checks the file exists under the service root,
 * downloads it, and deletes both the record and the file.
 */
package org.zalvavio.framework.xtgl.web;

import java.io.File;
import java.util.Collections;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.FileModel;
import org.zalvavio.framework.xtgl.service.FileService;

import com.opensymphony.xwork2.ActionProxy;

/** 文件管理: upload (stored under the configured root), list, download, delete (file too). */
public class FileActionTest extends MessageTestCase {

	public void testUploadListDownloadDelete() throws Exception {
		assertTrue(get("/file!input.action").contains("upload"));
		String dir = unique("docs");
		// The proxy is created before execute so the upload fields can be set on the action first;
		// resoursePath names a folder that then appears in the stored path.
		ActionProxy upload = proxy("/file!save.action", "resoursePath", dir);
		FileAction action = (FileAction) upload.getAction();
		action.setUpload(attachment().get(0));
		action.setUploadFileName("说明.txt");
		action.setUploadContentType("text/plain");
		upload.execute();
		clearSession();
		assertTrue(get("/file.action", "filter_LIKES_path", dir).contains("说明.txt"));
		FileModel file = (FileModel) bean(FileService.class).findPage(new Page(10),
				Collections.singletonList(new PropertyFilter("LIKES_path", dir))).getResult().get(0);
		File stored = new File(bean(FileService.class).getRealPath() + file.getPath());
		assertTrue(stored.exists());
		// The download body equals the text that attachment() wrote.
		assertEquals("fj-content", get("/file!downLoad.action", "id", file.getId()));
		get("/file!delete.action", "hidfy", file.getId());
		assertNull(bean(FileService.class).getById(file.getId()));
		assertFalse(stored.exists());
	}
}
