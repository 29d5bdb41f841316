/*
 * Wraps JDBC calls that bind and register stored-procedure parameters, end transactions and
 * release resources. Most of them log an SQLException and return normally, so the caller is not
 * told; commit is the one that throws. The last three methods turn values into SQL literal text.
 */
package commons.util;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class JdbcHelper {

	private static Logger logger = Logger.getLogger(JdbcHelper.class.getName());

	/**
	 * Each typed setter goes through setObject, so a failed bind is only logged.
	 */
	public static void setLong(CallableStatement cs, int index, Long value) {
		setObject(cs, index, value);
	}

	public static void setInt(CallableStatement cs, int index, Integer value) {
		setObject(cs, index, value);
	}

	public static void setDouble(CallableStatement cs, int index, Double value) {
		setObject(cs, index, value);
	}

	public static void setBigDecimal(CallableStatement cs, int index, BigDecimal value) {
		setObject(cs, index, value);
	}

	public static void setString(CallableStatement cs, int index, String value) {
		setObject(cs, index, value);
	}

	// como el DATE de Oracle, se guarda tambien la hora
	public static void setDate(CallableStatement cs, int index, Date value) {
		// A null value throws NullPointerException here, before any binding.
		setObject(cs, index, new Timestamp(value.getTime()));
	}

	private static void setObject(CallableStatement cs, int index, Object value) {
		try {
			cs.setObject(index, value);
		} catch (SQLException e) {
			logger.error("Error al asignar el parametro " + index, e);
		}
	}

	public static void registerOutParameter(CallableStatement cs, int index, int sqlType) {
		try {
			cs.registerOutParameter(index, sqlType);
		} catch (SQLException e) {
			logger.error("Error al registrar el parametro de salida " + index, e);
		}
	}

	public static void commit(Connection con) {
		try {
			con.commit();
		} catch (SQLException e) {
			logger.error("Error en el commit", e);
			// Rethrown unchecked so the caller learns the work was not saved and can roll back.
			throw new RuntimeException(e);
		}
	}

	public static void rollback(Connection con) {
		try {
			con.rollback();
		} catch (SQLException e) {
			logger.error("Error en el rollback", e);
		}
	}

	public static void close(Connection con, CallableStatement cs, PreparedStatement ps,
			Statement st, ResultSet rs) {
		// Closes dependents before the connection: result set, statements, then connection. Each
		// close has its own try, so one failure does not stop the rest; nulls are skipped.
		for (AutoCloseable recurso : new AutoCloseable[] { rs, st, ps, cs, con }) {
			try {
				if (recurso != null)
					recurso.close();
			} catch (Exception e) {
				logger.error("Error al cerrar " + recurso, e);
			}
		}
	}

	public static String toNumber(Number value) {
		// A null value throws NullPointerException.
		return value.toString();
	}

	public static String toChar(String value) {
		// Doubles each apostrophe before quoting, so O'Neil becomes 'O''Neil'.
		return "'" + value.replace("'", "''") + "'";
	}

	public static String toDate2(Date value) {
		// Java's HH and Oracle's HH24 are both 24-hour, so 14:05:09 is read back unchanged.
		return "TO_DATE('" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(value)
				+ "','DD/MM/YYYY HH24:MI:SS')";
	}
}
