/*
 * Wraps a public list of raw-typed lists with an inherited identity; being public, the field can
 * bypass its accessors.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.List;

import org.zalvavio.framework.domain.IdEntity;

public class Test extends IdEntity implements Serializable{
	
	public List<List> entity;

	public List<List> getEntity() {
		return entity;
	}

	public void setEntity(List<List> entity) {
		this.entity = entity;
	}

}
