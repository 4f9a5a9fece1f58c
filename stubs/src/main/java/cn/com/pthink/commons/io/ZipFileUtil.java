package cn.com.pthink.commons.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the file/zip helper of an outside commons library (not served by any registry).
 */
public class ZipFileUtil {

	/** Packs one file into a new zip archive; false when the source is missing or writing fails. */
	public static boolean zipSingleFile(String sourceFile, String zipFile) {
		File src = new File(sourceFile);
		if (!src.isFile()) {
			return false;
		}
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
			InputStream in = new FileInputStream(src);
			try {
				out.putNextEntry(new ZipEntry(src.getName()));
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				out.closeEntry();
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Deletes a file, or everything inside a directory (the directory itself stays). */
	public static void deleteFile(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			file.delete();
			return;
		}
		for (File child : children) {
			deleteFile(child);
			child.delete();
		}
	}

	/** Sends the file dir + fileName to the browser as an attachment under its own name. */
	public void downFile(HttpServletResponse response, String dir, String fileName) throws Exception {
		downFile(response, dir, fileName, fileName);
	}

	/** Sends the file dir + fileName to the browser as an attachment named downloadName. */
	public void downFile(HttpServletResponse response, String dir, String fileName, String downloadName) throws Exception {
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(downloadName, "UTF-8"));
		InputStream in = new FileInputStream(new File(dir, fileName));
		try {
			OutputStream out = response.getOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.flush();
		} finally {
			in.close();
		}
	}
}
