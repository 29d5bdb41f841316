/*
 * Base for database reads that turn a ResultSet into ResultData. Subclasses run the SQL in
 * execute(), pass the cursor to extractData and store the result with setResultData. getArrayArray
 * and getArrayJson then serialize that stored result, so they show data only after execute has
 * run. The optional ordencampos array sets which columns come first.
 */
package commons.query;

import commons.web.UtilWeb;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public abstract class BaseQuery {
	
	private static Logger logger = Logger.getLogger(BaseQuery.class.getName());
	
	private String sql=null;
	
	private Connection connection=null;
	
	private String[] ordencampos;
	
	public ResultData resultData=new ResultData();
	
	public BaseQuery(Connection con, String sql){
		this.sql=sql;
		this.connection=con;
	}

	public ResultData getResultData() {
		return resultData;
	}

	public void setResultData(ResultData resultData) {
		this.resultData = resultData;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public String[] getOrdencampos() {
		return ordencampos;
	}

	public void setOrdencampos(String[] ordencampos) {
		this.ordencampos = ordencampos;
	}

	/**
	 * Reads the name, Java class, database type and table of each column from the cursor's
	 * metadata. It then moves the columns named in ordencampos to the front.
	 */
	public final RowQueryHeader getHeaders(ResultSet rs)
			throws SQLException {

		RowQueryHeader rheader=new RowQueryHeader();
		ColumnQueryHeader cheader=null;
		
		ResultSetMetaData metadata = rs.getMetaData();
		
		for(int i=0;i<metadata.getColumnCount();i++){
			
			cheader=new ColumnQueryHeader();
			cheader.setNombre(metadata.getColumnName(i+1));
			cheader.setClassname(metadata.getColumnClassName(i+1));
			cheader.setTipobd(metadata.getColumnTypeName(i+1));
			cheader.setTablename(metadata.getTableName(i+1));

			rheader.addColumnHeader(cheader);
			
		}
	
		rheader.ordenar(this.getOrdencampos());

		return rheader;

	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * Returns a new ResultData and leaves the stored one alone. The caller decides whether to keep
	 * it. A SQLException is logged and rethrown unchecked.
	 */
	public  ResultData extractData(ResultSet rs) {

        ResultData resultData=new ResultData();
		
		Data data = null;
		RowQueryHeader rheader = null;
        DataRow row = null;
	
		try {
		
			while(rs.next()){
				 row=new DataRow();
				// Headers are rebuilt from metadata on every row, so every row has the same
				// ordered columns.
				rheader=getHeaders(rs);
				for(int i=0;i<rheader.size();i++){
					data=new  Data();
					data.setHeader(rheader.getColumnHeader(i));
					
					// The database type name chooses the getter: VARCHAR2 gives a String, NUMBER a
					// BigDecimal, DATE a Timestamp, and any other type a generic object.
					if(data.getHeader().getTipobd().equalsIgnoreCase(ColumnTableHeader.VARCHAR2)){
						data.setValue(rs.getString(data.getHeader().getNombre()));
					}else if(data.getHeader().getTipobd().equalsIgnoreCase(ColumnTableHeader.NUMBER)){
						data.setValue(rs.getBigDecimal(data.getHeader().getNombre()));
					}else if(data.getHeader().getTipobd().equalsIgnoreCase(ColumnTableHeader.DATE)){
						data.setValue(rs.getTimestamp(data.getHeader().getNombre()));
					}else{
						data.setValue(rs.getObject(data.getHeader().getNombre()));
					}
					
					row.addData(data);

				}
				resultData.addRow(row);
			}
		} catch (SQLException e) {
			logger.error("Error al extraer la data del ResultSet", e);
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return resultData;
	}


	public abstract ResultData execute();
	
	/**
	 * Serializes the rows as nested arrays, e.g. two rows of two columns give "[[a,b],[c,d]]",
	 * with each value formatted by UtilWeb.toJSFormat using its column class. With no rows, it
	 * returns an empty string.
	 */
	public String getArrayArray() {
		DataRow row=null;
		Data data=null;
		
		StringBuffer sb=new StringBuffer();

		if (resultData.numrows() > 0) {

			sb.append("[");
			for (int i = 0; i < resultData.numrows(); i++) {
				sb.append("[");
				
				row=resultData.getRow(i);
				
				for (int j = 0; j < row.size(); j++) {

					data=row.getData(j);
					
					sb.append(UtilWeb.toJSFormat(data.getValue(), data.getHeader().getClassname()) + ",");
				
				}
				
				// Drops the comma left after the last value in the row.
				sb.deleteCharAt(sb.lastIndexOf(","));
				sb.append("],");
			}

			sb.deleteCharAt(sb.lastIndexOf(","));
			sb.append("]");

		} else {

			sb.append("");

		}

		return sb.toString();
	}
	
	/**
	 * Wraps the rows in an object with a count and a success flag. Each row becomes an object
	 * keyed by quoted column name, e.g. one row gives {totalCount:1,success:true,rows:[{"ID":…}]}.
	 * With no rows, it returns an empty string.
	 */
	public String getArrayJson() {
		DataRow row = null;
		Data data = null;

		StringBuffer sb = new StringBuffer();

		if (resultData.numrows() > 0) {

			sb.append("{totalCount:" + resultData.numrows() + ",");
			sb.append("success:true,");
			sb.append("rows:[");
			for (int i = 0; i < resultData.numrows(); i++) {
				sb.append("{");

				row = resultData.getRow(i);

				for (int j = 0; j < row.size(); j++) {

					data = row.getData(j);

					sb.append("\"" + data.getHeader().getNombre() + "\":"
							+ UtilWeb.toJSFormat(data.getValue(),
									data.getHeader().getClassname()) + ",");

				}

				sb.deleteCharAt(sb.lastIndexOf(","));
				sb.append("},");
			}

			sb.deleteCharAt(sb.lastIndexOf(","));
			sb.append("]");
			sb.append("}");

		} else {

			sb.append("");

		}

		return sb.toString();
	}

	
}
