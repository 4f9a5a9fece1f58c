/*
 * Contract for file handling that combines stored FileModel records with operations on files and
 * directories. The records are reached through id lookup, paging, save and delete. The file and
 * directory operations take name and path strings and cover saving, deleting, downloading,
 * existence checks, renaming, creating, moving and copying, plus writing images to a servlet
 * response.
 */
package org.zalvavio.framework.xtgl.service;

import java.io.File;
import java.util.List;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.FileModel;

/**
 * WEB文件上传
 * 
 */
@SuppressWarnings("unchecked")
public interface FileService {
	
	public FileModel getById(String id);
	
	public void deleteById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * Receives the FileModel record and the File content together in one call.
	 */
	public void save(FileModel filemodel, File file,String param,String filesCnName);
	
	public void delete(List<String> ids);
	
	public String getRealPath() ;

	public void deleteByPath(String filename,String param);

	public String saveFileByPaht(File file, String param, String param1);

	public void downLoadByPath(String filename, String param);

	public boolean existsDir(String filename);

	public void renameDir(String filename,  String newName);

	public void createDir(String name);

	public boolean existsFile(String param, String param1);
	/**
	 * 移动文件
	 * @param filename 文件名称
	 * @param from 原路径
	 * @param to 目标路径
	 */
	public void move(String filename,String from,String to) ;
	/**
	 * 图片显示
	 * @param param
	 * @param param1
	 * @param response
	 */
	public void showImage(String param, String param1,ServletResponse response);
	/**
	 * 图片显示
	 * @param param
	 * @param response
	 */
	public void showImage(String param,HttpServletResponse response);
	
	public void downLoad(String param, String param1);

	/**
	 * Overload of saveFileByPaht that takes the content as a byte array instead of a File. Both
	 * overloads return a String.
	 */
	public String saveFileByPaht(byte[] value, String param, String filesCnName) ;

	public void copy(String oldFile, String newFile);
}
