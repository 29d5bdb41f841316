/*
 * Renders one value as JavaScript literal text, choosing the form from the value's class name.
 */
package commons.web;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class UtilWeb {

	private static final List<String> NUMEROS = Arrays.asList("java.math.BigDecimal",
			"java.lang.Integer", "java.lang.Long", "java.lang.Double");

	private static final List<String> FECHAS = Arrays.asList("java.sql.Timestamp", "java.sql.Date");

	/**
	 * Names are matched exactly, so a Short or Float class name falls through to quoted text.
	 */
	public static String toJSFormat(Object value, String classname) {
		if (value == null)
			return "null";
		if (NUMEROS.contains(classname))
			return value.toString();
		String texto = FECHAS.contains(classname)
				? new SimpleDateFormat("dd/MM/yyyy").format(value) : value.toString();
		// Backslashes are doubled first so the escapes added after them are not doubled again;
		// O'Neil becomes 'O\'Neil', and a line break becomes \n.
		return "'" + texto.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\r", "\\r").replace("\n", "\\n") + "'";
	}
}
