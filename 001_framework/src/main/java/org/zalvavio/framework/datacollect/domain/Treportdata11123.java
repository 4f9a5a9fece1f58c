/*
 * Serializable entity extending IdEntity that declares no fields of its own besides the
 * serialization version.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 报表数据表 treportdata11123
 */
public class Treportdata11123 extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
