/*
 * Stand-in for com.rimac.framework.exception.JDBCUtilException of the maker's framework,
 * which can't be had here: the checked exception of JdbcUtil, written from its callers.
 */
package com.rimac.framework.exception;

public class JDBCUtilException extends Exception {

	private static final long serialVersionUID = 1L;

	public JDBCUtilException(Throwable causa) {
		super(causa);
	}
}
