/*
 * Records the metadata of one uploaded file, while the bytes sit on disk. FileActionTest finds
 * them by joining the service's real path and this record's path, and deleting the record through
 * the action also removes that disk file.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;
import java.util.Date;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 文件信息: 上传文件的标题、类型、存放路径及上传人
 */
@SuppressWarnings("serial")
public class FileModel extends IdEntity implements Serializable {

	private String title;// 文件名称
	private String type;// 文件类型
	/**
	 * FileActionTest appends this directly to FileService.getRealPath(), with no separator added,
	 * to locate the stored file.
	 */
	private String path;// 存放路径(相对文件根目录)
	private String creator;// 上传人
	private Date createDate;// 上传时间

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
