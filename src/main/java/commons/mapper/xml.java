/*
 * Static helpers that write XML text into a caller's StringBuilder, turning each ResultSet row
 * into elements named after its columns. An XSLT file from disk can then be applied to that text.
 */
package commons.mapper;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class xml {
	private xml() {
	}


	/**
	 * Unlike open and close, the declaration is written without a trailing newline.
	 */
	public static StringBuilder setHeader(StringBuilder xml) {

		xml.append("<?xml version=\"1.0\" encoding=\"windows-1252\" ?>");
		return xml;
	}

	public static StringBuilder open(StringBuilder xml, String tagName) {
		xml.append("<").append(tagName).append(">\n");
		return xml;
	}

	public static StringBuilder close(StringBuilder xml, String tagName) {
		xml.append("</").append(tagName).append(">\n");
		return xml;
	}

	/**
	 * The stylesheet is read from the given file path, and a new Transformer is built on every
	 * call.
	 */
	public static StringBuffer translate(StringBuilder xml, String pathXSLT) throws Exception {
		StringReader sr = new StringReader(xml.toString());
		Source xmlSource = new StreamSource(sr);
		Source xsltSource = new StreamSource(new File(pathXSLT));
		StringWriter sw = new StringWriter();
		Result bufferResultado = new StreamResult(sw);

		// Creando un objeto Transformador
		TransformerFactory factoriaTrans = TransformerFactory.newInstance();
		Transformer transformador = factoriaTrans.newTransformer(xsltSource);

		transformador.transform(xmlSource, bufferResultado);

		return sw.getBuffer();
	}

	public static StringBuilder getXML(ResultSet rs, String nameTag) throws Exception {
		StringBuilder sb = new StringBuilder(2048);
		Object value;
		ResultSetMetaData meta = rs.getMetaData();
		int numcols = meta.getColumnCount();
		// cols[i-1] gives the tag name for JDBC column i, since metadata positions start at 1.
		String[] cols = Utils.getColumns(meta);

		while (rs.next()) {
			// With a null nameTag, each row's column elements are written with no enclosing row
			// element.
			if (nameTag != null)
				sb.append("<").append(nameTag).append(">");

			for (int i = 1; i <= numcols; i++) {
				String cname = cols[i-1];
				sb.append("<").append(cname).append(">");
				value = rs.getObject(i);
				if (value != null) {
					// VARBINARY values become their toString text and DATE values are formatted by
					// Utils.getSqlDate. Other types keep their own toString, and SQL NULL gives an
					// empty element.
					switch (meta.getColumnType(i)) {
					case Types.VARBINARY: // varbinary
						value = value.toString();
						break;

					case Types.DATE: // date
						value = Utils.getSqlDate((Date) value);
						break;
					}
				}
				else
					value = "";

				// Esto se hace para que los elementos tomados de bd con '&', '<' y '>' en el xml queden '&amp;', '&lt;' y '&gt;'
				sb.append(value.toString().replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
				sb.append("</").append(cname).append(">");
			}
			if (nameTag != null)
				sb.append("</").append(nameTag).append(">");
		}

		return sb;
	}
}
