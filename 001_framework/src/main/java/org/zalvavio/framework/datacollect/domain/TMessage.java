/*
 * Bean for an in-site message. Besides the inherited id it keeps a separate msgId string, plus
 * title, contents, creator, and string dates for creation and reading.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 站内消息(来自上级平台管理员的消息)
 */
public class TMessage extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msgId;// 消息id
	private String title;// 标题
	private String contents;// 内容
	/**
	 * The creator is a plain string, not a User reference.
	 */
	private String creator;// 创建人
	private String createDate;// 创建时间
	/**
	 * Set independently of createDate, so creation and reading are tracked as two separate string
	 * dates.
	 */
	private String readDate;// 阅读时间

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getReadDate() {
		return readDate;
	}

	public void setReadDate(String readDate) {
		this.readDate = readDate;
	}

}
