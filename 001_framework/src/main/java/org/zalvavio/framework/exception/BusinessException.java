/*
 * Unchecked exception that carries only a message, with no cause.
 */
package org.zalvavio.framework.exception;

/**
 * 业务异常, 其信息直接显示给用户.
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1401593546385403720L;

	public BusinessException(String message) {
		super(message);
	}
}
