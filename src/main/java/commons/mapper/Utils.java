/*
 * Helpers that turn the current row of a JDBC result into a JSON object keyed by column name, read
 * loose values as integers, and format dates as day/month/year text.
 */
package commons.mapper;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.json.simple.JSONObject;

public class Utils {

	/**
	 * Only null or zero length counts as empty, so a string of spaces such as " " returns false.
	 */
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static JSONObject getJSONObject(ResultSet rs) throws SQLException {
		JSONObject json = new JSONObject();
		// Reads the current row only and never moves the cursor, so the caller must call next()
		// first; if two columns share a name, the later value replaces the earlier.
		String[] cols = getColumns(rs.getMetaData());
		for (int i = 0; i < cols.length; i++)
			json.put(cols[i], rs.getObject(i + 1));
		return json;
	}

	/**
	 * null gives 0; a Number is truncated by intValue (10.9 gives 10); anything else is trimmed
	 * and parsed, so " 42 " gives 42 and "abc" throws NumberFormatException.
	 */
	public static Integer parseInteger(Object value) {
		if (value == null)
			return 0;
		if (value instanceof Number)
			return ((Number) value).intValue();
		return Integer.valueOf(value.toString().trim());
	}

	public static String[] getColumns(ResultSetMetaData meta) throws SQLException {
		String[] cols = new String[meta.getColumnCount()];
		for (int i = 0; i < cols.length; i++)
			cols[i] = meta.getColumnName(i + 1);
		return cols;
	}

	public static String getSqlDate(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy").format(date);
	}
}
