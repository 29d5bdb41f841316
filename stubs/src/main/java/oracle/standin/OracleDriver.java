/*
 * Stand-in for the Oracle database and its JDBC driver, which can't be had here: a java.sql.Driver
 * for URLs "jdbc:oracle:postgresql:..." that opens the PostgreSQL connection behind it
 * ("jdbc:postgresql:..." and the rest of the URL) and hands every call on to it, changing only
 * what Oracle's driver answers otherwise: the columns' type names (VARCHAR2, CHAR, NUMBER, DATE,
 * TIMESTAMP) and class names, and executeQuery() on a procedure call.
 */
package oracle.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver, InvocationHandler {

	private static final String PREFIJO = "jdbc:oracle:postgresql:";

	// de la mas particular a la mas general: un CallableStatement es tambien un Statement
	private static final Class<?>[] INTERFACES = { CallableStatement.class, PreparedStatement.class,
			Statement.class, Connection.class, ResultSet.class, ResultSetMetaData.class };

	static {
		try {
			DriverManager.registerDriver(new OracleDriver(null));
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final Object destino;

	private OracleDriver(Object destino) {
		this.destino = destino;
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		return (Connection) envolver(
				DriverManager.getConnection("jdbc:postgresql:" + url.substring(PREFIJO.length()), info));
	}

	public boolean acceptsURL(String url) {
		return url.startsWith(PREFIJO);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	private static Object envolver(Object objeto) {
		for (Class<?> tipo : INTERFACES)
			if (tipo.isInstance(objeto))
				return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
						new Class<?>[] { tipo }, new OracleDriver(objeto));
		return objeto;
	}

	public Object invoke(Object proxy, Method metodo, Object[] args) throws Throwable {
		String nombre = metodo.getName();
		if (destino instanceof CallableStatement && nombre.equals("executeQuery") && args == null) {
			((CallableStatement) destino).execute();
			return envolver(((CallableStatement) destino).getResultSet());
		}
		Object resultado;
		try {
			resultado = metodo.invoke(destino, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (nombre.equals("getColumnTypeName"))
			return tipoOracle((String) resultado);
		if (nombre.equals("getColumnClassName")) {
			String clase = claseOracle(tipoOracle(((ResultSetMetaData) destino).getColumnTypeName((Integer) args[0])));
			return clase == null ? resultado : clase;
		}
		return envolver(resultado);
	}

	private static String tipoOracle(String tipo) {
		switch (tipo) {
		case "varchar": case "text":
			return "VARCHAR2";
		case "bpchar":
			return "CHAR";
		case "numeric": case "int2": case "int4": case "int8": case "float4": case "float8":
			return "NUMBER";
		case "date":
			return "DATE";
		case "timestamp":
			return "TIMESTAMP";
		default:
			return tipo;
		}
	}

	private static String claseOracle(String tipo) {
		switch (tipo) {
		case "VARCHAR2":
			return "java.lang.String";
		case "NUMBER":
			return "java.math.BigDecimal";
		case "DATE":
			return "java.sql.Timestamp";
		default:
			return null;
		}
	}
}
