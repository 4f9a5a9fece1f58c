/*
 * Bean for a notice: title, content, audience, release flag and publisher type as strings, plus
 * the publish date, the publishing User and the TRegion it belongs to.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 通知公告
 */
public class TNotice extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;// 标题
	private String content;// 内容
	private String noticeObj;// 公告对象
	/**
	 * Flags are strings, so checks compare text such as "1" rather than numbers or booleans.
	 */
	private String isRelease;// 是否发布: 1发布 0未发布
	private String type;// 1教育局发布 2市/学校发布
	private String addDate;// 发布日期
	private User addUser;// 发布人
	/**
	 * Despite the Id suffix this is a full TRegion object, so the notice's region and its
	 * ancestors are reachable through getParentId().
	 */
	private TRegion regionId;// 所属区域

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNoticeObj() {
		return noticeObj;
	}

	public void setNoticeObj(String noticeObj) {
		this.noticeObj = noticeObj;
	}

	public String getIsRelease() {
		return isRelease;
	}

	public void setIsRelease(String isRelease) {
		this.isRelease = isRelease;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public User getAddUser() {
		return addUser;
	}

	public void setAddUser(User addUser) {
		this.addUser = addUser;
	}

	public TRegion getRegionId() {
		return regionId;
	}

	public void setRegionId(TRegion regionId) {
		this.regionId = regionId;
	}

}
