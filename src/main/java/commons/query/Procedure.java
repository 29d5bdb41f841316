/*
 * Runs a stored procedure through a CallableStatement prepared in the constructor. Callers bind
 * inputs with setParameterIn and register outputs with setParameterOut by 1-based index, then call
 * execute. If an output index is given, the cursor returned there is read into ResultData.
 */
package commons.query;

import commons.util.JdbcHelper;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.apache.log4j.Logger;

public class Procedure extends BaseQuery {

	private static Logger logger = Logger.getLogger(Procedure.class.getName());
	
	private String sql = null;

	private CallableStatement cs = null;

	public Procedure(Connection con, String sql)  {

		super(con,sql);

		this.sql = sql;

		try {

			// The procedure text is wrapped in the JDBC call escape. A failure here is only
			// logged.
			cs = super.getConnection().prepareCall("{CALL " + sql + " }");

		} catch (SQLException e) {

			logger
					.error("Error el generar el CallableStatement",e);

			e.printStackTrace();
		}

	}

	public void setParameterIn(int index, Object value) {

		// The value's runtime type chooses the binder. Values of any other type, null included,
		// bind nothing.
		if (value instanceof Long)
			JdbcHelper.setLong(cs, index, (Long) value);
		else if (value instanceof Integer)
			JdbcHelper.setInt(cs, index, (Integer) value);
		else if (value instanceof Double)
			JdbcHelper.setDouble(cs, index, (Double) value);
		else if (value instanceof BigDecimal)
			JdbcHelper.setBigDecimal(cs, index, (BigDecimal) value);
		else if (value instanceof String)
			JdbcHelper.setString(cs, index, (String) value);
		else if (value instanceof Date)
			JdbcHelper.setDate(cs, index, (Date) value);
		

	}

	public void setParameterOut(int index, int sqlType) {

		JdbcHelper.registerOutParameter(cs, index, sqlType);

	}
	
	/**
	 * No cursor is read, so the stored ResultData stays as it was.
	 */
	public ResultData execute(){
		return execute(0);
	}
	
	public ResultData execute(int indexOut) {

		ResultSet rs=null;
		
		try {

			cs.executeQuery();

			// indexOut is the position of an output parameter that holds a cursor, and that cursor
			// is read as a ResultSet. At 0 or below, no result is read.
			if(indexOut>0){
				rs = (ResultSet) cs.getObject(indexOut);
				super.setResultData(super.extractData(rs));
			}
			
		} catch (SQLException e) {

			JdbcHelper.rollback(super.getConnection());

			logger.error("Error en la ejecucion del procedimiento",
					e);

			e.printStackTrace();

			throw new RuntimeException(e);

		} catch (Exception e) {

			JdbcHelper.rollback(super.getConnection());

			logger.error("Error en la ejecucion del procedimiento",
					e);

			e.printStackTrace();

			throw new RuntimeException(e);

		} finally {

			// Commit runs in finally, so it also runs after the rollback on failure.
			JdbcHelper.commit(super.getConnection());

			JdbcHelper.close(null, cs, null,null,rs);

		}

		return super.getResultData();
	}

	

	
}
