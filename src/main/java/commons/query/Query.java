/*
 * Runs a plain SQL SELECT with a Statement. Named ":key" placeholders in the text are replaced
 * with literal values by setParameter, which must be called before execute.
 */
package commons.query;

import commons.util.JdbcHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

public class Query extends BaseQuery {

	private static Logger logger = Logger.getLogger(Query.class.getName());
	
	/**
	 * A separate copy that setParameter rewrites. execute and the overriding getSql use this copy,
	 * not the base class's.
	 */
	private String sql = null;


	public Query(Connection con, String sql) {

		super(con,sql);
        
		this.sql = sql;

	}

	@Override
	public ResultData execute() {

		Statement st = null;

		ResultSet rs = null;
		
		try {

			st = super.getConnection().createStatement();
			
			rs = st.executeQuery(sql);
			
			super.setResultData(super.extractData(rs));

		} catch (SQLException e) {

			JdbcHelper.rollback(super.getConnection());

			logger.error("Error en la ejecucion del query", e);

			e.printStackTrace();

			throw new RuntimeException(e);

		} catch (Exception e) {

			JdbcHelper.rollback(super.getConnection());

			logger.error("Error en la ejecucion del query", e);

			e.printStackTrace();

			throw new RuntimeException(e);

		} finally {

			// As in Procedure, commit runs even after a rollback.
			JdbcHelper.commit(super.getConnection());

			JdbcHelper.close(null, null, null,st,rs);

		}

		return super.getResultData();
	}

	public final void setParameter(final String key, Object value) {

		String val=null;
		
		// Numbers, strings and dates become SQL literals through JdbcHelper, and null becomes
		// NULL. For example, setParameter("id", 5) on "where id = :id" puts JdbcHelper.toNumber(5)
		// in place of every ":id".
		if (value instanceof Number)
			val = JdbcHelper.toNumber((Number) value);
		else if (value instanceof String)
			val = JdbcHelper.toChar(String.valueOf(value));
		else if (value instanceof Date)
			val = JdbcHelper.toDate2((Date) value);
		else if (value == null)
			val = "NULL";
		else
			throw new IllegalArgumentException("Tipo no soportado para el parametro " + key + ": "
					+ value.getClass().getName());
		
		// the value is inserted literally, "$" and "\" are not group references;
		// ":key" only where the name ends, not the start of a longer name
		this.sql = this.sql.replaceAll(":" + key + "\\b", Matcher.quoteReplacement(val));
	
	}

	public String getSql() {
		return sql;
	}	
	
	
}
