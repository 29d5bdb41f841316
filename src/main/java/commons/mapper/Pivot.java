/*
 * Binds a ResultSet to a value column, an operation name, and lists of row and column grouping
 * fields. Each field is resolved to column positions from the result set's metadata.
 */
package commons.mapper;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

public class Pivot {

	ResultSet       rs;
	FieldInfo       fieldValue;
	String          operation;
	List<FieldInfo> rowGroups = new java.util.ArrayList<FieldInfo>();
	List<FieldInfo> colGroups = new java.util.ArrayList<FieldInfo>();

	public Pivot(ResultSet rs, String fieldValue, String operation) throws Exception {
		this.rs         = rs;
		this.fieldValue = new FieldInfo(rs, fieldValue, "");
		this.operation  = operation;
	}

	void addRowGroup(String fieldValue, String fieldText) throws SQLException {
		// A null or empty text name falls back to the value column, so indexValue and indexText
		// then point at the same column.
		rowGroups.add(new FieldInfo(rs, fieldValue, Utils.isNullOrEmpty(fieldText) ? fieldValue : fieldText));
	}

	void addColGroup(String fieldValue, String fieldText) throws SQLException {
		colGroups.add(new FieldInfo(rs, fieldValue, Utils.isNullOrEmpty(fieldText) ? fieldValue : fieldText));
	}

	void procesar() throws SQLException {
		while (rs.next()) {

		}
	}

	void calcNumCols() {
	}

	class FieldInfo {
		int indexValue;
		int indexText;
		
		/**
		 * Compares every column name case-insensitively. A name matching nothing leaves its index
		 * at 0, which is no valid JDBC position, and with duplicate names the last match wins.
		 */
		FieldInfo(ResultSet rs, String fieldValue, String fieldText) throws SQLException {
			ResultSetMetaData meta = rs.getMetaData();
			int numcols = meta.getColumnCount();
			for (int i = 1; i <= numcols; i++) {
				String cname = meta.getColumnName(i);
				if (cname.equalsIgnoreCase(fieldValue))
					indexValue = i;

				if (cname.equalsIgnoreCase(fieldText))
					indexText = i;
			}
		}
	}
}
