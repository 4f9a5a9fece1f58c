/*
 * Course bean with code, name, property and type strings, an int source marker and an int
 * soft-delete flag, on top of the IdEntity id.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 课程
 */
public class TCourse extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String courseCode;//课程代码
	private String courseName;//课程名称
	private String courseProperty;//课程属性
	private String courseType;//课程类型
	private int bs;//来源标识
	/**
	 * A course is marked deleted by setting 1 instead of being removed. As a primitive int the
	 * flag defaults to 0, so a new course starts as not deleted; bs likewise defaults to 0 when
	 * never set.
	 */
	private int flag;//删除标识 0 未删除 1 已删除

	public String getCourseCode() {
		return courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseProperty() {
		return courseProperty;
	}

	public void setCourseProperty(String courseProperty) {
		this.courseProperty = courseProperty;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public int getBs() {
		return bs;
	}

	public void setBs(int bs) {
		this.bs = bs;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
