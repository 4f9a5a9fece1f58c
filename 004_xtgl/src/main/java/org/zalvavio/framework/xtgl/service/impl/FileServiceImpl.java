/*
 * Stores uploaded files on disk under a root directory held in realPath, streams them back to
 * servlet responses, and keeps FileModel records whose path is relative to that root. Disk paths
 * are built by joining realPath, a caller's directory, File.separator and a file name as plain
 * text, so the relative paths must begin where realPath ends. Saving, deleting, downloading and
 * image display first check through isInsideRealPath that the resolved target lies under the root.
 * The directory, rename, move and copy methods use the joined path directly. save writes the file
 * before persisting its record, and deleteById removes the record before the file.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.dao.FileModelDao;
import org.zalvavio.framework.xtgl.domain.FileModel;
import org.zalvavio.framework.xtgl.service.FileService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 文件管理类 实现文件保存，下载等操作
 * 
 * 
 */
public class FileServiceImpl implements FileService {

	/**
	 * Used only by the record-based methods; the pure filesystem methods never touch it.
	 */
	@Autowired
	private FileModelDao fileModelDao;

	/**
	 * Root directory string that is put in front of every path this class builds; it is null until
	 * setRealPath is called.
	 */
	private String realPath = null;

	public void setRealPath(String realPath) {
		this.realPath = realPath;
	}

	public String getRealPath() {
		return realPath;
	}

	/**
	 * Example: root "/data", path "/img" and name "a.jpg" resolve to "/data/img/a.jpg", which is
	 * then deleted if it lies under the root.
	 */
	public void deleteByPath(String fileName, String path) {
		String newPath = realPath + path + File.separator + fileName;
		deleteFile(newPath);
	}

	/***
	 * 根据文件路径删除文件
	 */
	private void deleteFile(String path) {
		// Targets outside the root, directories and missing files are all skipped without an
		// error.
		File file = new File(path);
		if (!isInsideRealPath(file)) {
			return;
		}
		if (file.exists() && file.isFile()) {
			file.delete();
			file = null;
		}
	}

	/**
	 * 判断文件是否位于根目录之下
	 */
	private boolean isInsideRealPath(File file) {
		// Compares canonical paths, which resolve ".." segments and symbolic links, so
		// "/data/img/../../etc/x" resolves outside "/data" and fails. A separator is added to the
		// base before startsWith so that a sibling such as "/data2/x" does not count as inside
		// "/data". The root itself counts as inside. A null realPath makes the base the process's
		// working directory, and an IOException during resolution counts as outside.
		try {
			String base = new File(realPath == null ? "" : realPath).getCanonicalPath();
			String target = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 保存文件
	 * 
	 * @param upload
	 * @param path
	 */
	private void saveFile(File upload, String path) {
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			File sFile = new File(path);
			// An out-of-root target is skipped quietly, so saveFileByPaht still returns the file
			// name.
			if (!isInsideRealPath(sFile)) {
				return;
			}
			// Creates missing parent directories and an empty file; an existing file is written
			// over from its start because the output stream is opened without append.
			if (!sFile.exists()) {
				File parent = sFile.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}
				sFile.createNewFile();
			}
			fos = new FileOutputStream(sFile);
			fis = new FileInputStream(upload);
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies in 1024-byte chunks until read signals end of stream.
			while ((len = fis.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			// The streams are closed again quietly in finally, where a second close has no effect.
			fos.close();
			fis.close();
		} catch (Exception e) {
			// Any failure, such as an upload file that cannot be opened, is wrapped in a
			// RuntimeException.
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(fis);
		}
	}

	/**
	 * With an empty path the name is appended straight to realPath, so the file lands inside the
	 * root only if realPath ends with a separator. The name is returned unchanged for the caller
	 * to store.
	 */
	public String saveFileByPaht(File upload, String uploadFileName, String path) {
		String newpath;
		if (StringUtils.isEmpty(path)) {
			newpath = realPath + uploadFileName;
		} else {
			newpath = realPath + path + File.separator + uploadFileName;
		}
		saveFile(upload, newpath);
		return uploadFileName;
	}

	public void downLoadByPath(String fileName, String path) {
		// fileName both names the file on disk and becomes the attachment name.
		File input = new File(getRealPath() + path + File.separator + fileName);
		getFile(fileName, input);
	}

	private void getFile(String fileName, File input) {
		FileInputStream fileInputStream = null;
		BufferedInputStream inputStream = null;
		try {
			// An out-of-root target raises IOException so that it takes the same catch path as a
			// missing file and ends in the same RuntimeException.
			if (!isInsideRealPath(input)) {
				throw new IOException();
			}
			ServletActionContext.getResponse().setContentType(
					"application/x-msdownload");
			// Encodes the name with the platform charset and reads the bytes back as ISO-8859-1,
			// so the header carries the name's raw bytes. On a UTF-8 platform, for example, each
			// Chinese character goes out as three bytes.
			ServletActionContext.getResponse().setHeader("Content-Disposition",
					"attachment; filename=" + new String(fileName.getBytes(), "ISO-8859-1"));
			fileInputStream = new FileInputStream(input);
			inputStream = new BufferedInputStream(fileInputStream);

			ServletOutputStream outStream = ServletActionContext.getResponse()
					.getOutputStream();
			byte[] buf = new byte[1024];
			int i = 0;
			while ((i = inputStream.read(buf)) != -1) {
				outStream.write(buf, 0, i);
			}
			outStream.close();
			fileInputStream.close();
			inputStream.close();
		} catch (Exception e) {
			// Closes the streams before the generic rethrow; the finally block then closes them
			// once more.
			if (inputStream != null && fileInputStream != null) {
				try {
					fileInputStream.close();
					inputStream.close();
				} catch (Exception e1) {
					throw new RuntimeException(e);
				}
			}
			throw new RuntimeException("the file is not exist!");
		} finally {
			if (inputStream != null && fileInputStream != null) {
				try {
					fileInputStream.close();
					inputStream.close();
				} catch (Exception e1) {
					throw new RuntimeException(e1);
				}
			}
		}
	}

	/**
	 * True only when the joined path exists and is a directory; a plain file with that name gives
	 * false.
	 */
	public boolean existsDir(String path) {
		File dir = new File(getRealPath() + path);
		if (!dir.exists()) {
			return false;
		}
		if (!dir.isDirectory()) {
			return false;
		}
		return true;
	}

	/**
	 * mkdirs also creates any missing intermediate directories and does nothing if the directory
	 * already exists.
	 */
	public void createDir(String path) {
		File dir = new File(getRealPath() + path);
		dir.mkdirs();
	}

	/**
	 * Both arguments are resolved under the root, so newName can place the directory elsewhere as
	 * well as rename it.
	 */
	public void renameDir(String oldDir, String newName) {
		File oldD = new File(getRealPath() + oldDir);
		File newN = new File(getRealPath() + newName);
		oldD.renameTo(newN);
	}

	public boolean existsFile(String oldDir, String fileName) {
		File file = new File(getRealPath() + oldDir + File.separator + fileName);
		if (!file.exists()) {
			return false;
		}
		if (!file.isFile()) {
			return false;
		}
		return true;
	}

	/**
	 * Keeps the file name and changes only its directory. For example, "a.jpg" moves from "/tmp"
	 * to "/img". renameTo cannot create the target directory, so that directory must already
	 * exist.
	 */
	public void move(String fileName, String oldDir, String newDir) {
		File file = new File(getRealPath() + oldDir + File.separator
				+ fileName);
		File newfile = new File(getRealPath() + newDir + File.separator
				+ fileName);
		file.renameTo(newfile);
		
	}

	public void showImage(String input, String path, ServletResponse response) {
		File inputFile = new File(getRealPath() + path + File.separator
				+ input);
		showImageFile(response, inputFile);
	}

	private void showImageFile(ServletResponse response, File inputFile) {
		// Out-of-root targets produce an empty response. Read or write errors are not rethrown
		// unless closing the streams also fails.
		if (!isInsideRealPath(inputFile)) {
			return;
		}
		FileInputStream fileInputStream = null;
		BufferedInputStream inputStream = null;
		try {
			fileInputStream = new FileInputStream(inputFile);
			inputStream = new BufferedInputStream(fileInputStream);

			ServletOutputStream outStream = response.getOutputStream();
			byte[] buf = new byte[1024];
			int i = 0;
			while ((i = inputStream.read(buf)) != -1) {
				outStream.write(buf, 0, i);
			}
			outStream.close();
			fileInputStream.close();
			inputStream.close();
		} catch (Exception e) {
			if (inputStream != null && fileInputStream != null) {
				try {
					fileInputStream.close();
					inputStream.close();
				} catch (Exception e1) {
					throw new RuntimeException(e);

				}
			}
		}
	}

	/**
	 * Reads the stored relative path before deleting the record, then removes realPath + path from
	 * disk; a record with an empty path loses only its row.
	 */
	public void deleteById(String id) {
		FileModel fileModel = fileModelDao.get(id);
		String path = fileModel.getPath();
		fileModelDao.delete(id);
		if (!StringUtils.isEmpty(path)) {
			deleteFile(realPath + path);
		}

	}

	@SuppressWarnings("unchecked")
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return fileModelDao.findPage(page, filters);
	}

	public FileModel getById(String id) {
		return fileModelDao.get(id);
	}

	/**
	 * The file is written first, so a failing write throws before the record is saved. The stored
	 * path is path + separator + name, which is the form deleteById, downLoad and showImage append
	 * to realPath. Example: path "/img" and name "a.jpg" store "/img/a.jpg".
	 */
	public void save(FileModel entity, File upload, String uploadFileName,
			String path) {
		uploadFileName = saveFileByPaht(upload, uploadFileName, path);
		entity.setPath(path + File.separator + uploadFileName);
		fileModelDao.save(entity);

	}

	/**
	 * Goes through deleteById, so each id's file is removed along with its record.
	 */
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				deleteById(id);
			}
		}
	}

	/**
	 * path is the full relative path as kept in FileModel, and fileTitle only names the
	 * attachment, so the download name can differ from the stored file name.
	 */
	public void downLoad(String path, String fileTitle) {
		File input = new File(getRealPath() + path);
		getFile(fileTitle, input);
	}

	public void showImage(String path, HttpServletResponse response) {
		File inputFile = new File(getRealPath() + path);
		showImageFile(response, inputFile);
	}

	/**
	 * Resolves the target exactly like the upload variant, but the content comes from an in-memory
	 * array.
	 */
	public String saveFileByPaht(byte[] images, String uploadFileName,
			String path) {
		String newpath;
		if (StringUtils.isEmpty(path)) {
			newpath = realPath + uploadFileName;
		} else {
			newpath = realPath + path + File.separator + uploadFileName;
		}
		saveFile(images, newpath);
		return uploadFileName;
	}

	/**
	 * Writes the whole array in one call, replacing any existing content, after the same root
	 * check and parent creation as the stream variant.
	 */
	private void saveFile(byte[] images, String path) {
		FileOutputStream fos = null;
		try {
			File sFile = new File(path);
			if (!isInsideRealPath(sFile)) {
				return;
			}
			if (!sFile.exists()) {
				File parent = sFile.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}
				sFile.createNewFile();
			}
			fos = new FileOutputStream(sFile);
			fos.write(images);
			fos.close();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			IOUtils.closeQuietly(fos);
		}
	}

	@Override
	public void copy(String oldFile, String newFile) {
		File file = new File(getRealPath() + oldFile);
		File newfile = new File(getRealPath() + newFile);
		try {
			// commons-io creates missing parent directories of the destination and replaces an
			// existing destination; its IOException is rethrown unchecked.
			FileUtils.copyFile(file, newfile);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Calls copy directly with a root set through setRealPath; fileModelDao stays null in this
	 * case, so only the filesystem methods can run this way.
	 */
	public static void main(String[] arg) {
		FileServiceImpl f = new FileServiceImpl();
		f.setRealPath("D:\\data");
		f.copy("\\db\\couch_Desert.jpg", "\\tsd\\couch_Desert.jpg");
		
	}
	
	

}
