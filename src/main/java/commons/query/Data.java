/*
 * Pairs one cell value, which may be null, with its column's header.
 */
package commons.query;

public class Data {

	private ColumnQueryHeader header;
	private Object value;

	public ColumnQueryHeader getHeader() {
		return header;
	}
	public void setHeader(ColumnQueryHeader header) {
		this.header = header;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
}
