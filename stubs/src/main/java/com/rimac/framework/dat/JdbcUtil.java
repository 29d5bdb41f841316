/*
 * Stand-in for com.rimac.framework.dat.JdbcUtil of the maker's framework, which can't be had here:
 * gives a connection of the DataSource bound in JNDI under the given name (WebSphere's datasources).
 */
package com.rimac.framework.dat;

import com.rimac.framework.exception.JDBCUtilException;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class JdbcUtil {

	private static final JdbcUtil instance = new JdbcUtil();

	public static JdbcUtil getInstance() {
		return instance;
	}

	public Connection getConnectionDS(String datasource) throws JDBCUtilException {
		try {
			return ((DataSource) new InitialContext().lookup(datasource)).getConnection();
		} catch (NamingException e) {
			throw new JDBCUtilException(e);
		} catch (SQLException e) {
			throw new JDBCUtilException(e);
		}
	}
}
