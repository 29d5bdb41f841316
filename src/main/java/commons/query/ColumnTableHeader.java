/*
 * Describes a table column by name, with flags for whether it can be updated and whether it is a
 * key. The constants are database type names that BaseQuery.extractData compares, ignoring case.
 */
package commons.query;

public class ColumnTableHeader {

	public final static String VARCHAR2="VARCHAR2";
	public final static String DATE="DATE";
	public final static String NUMBER="NUMBER";
	
	private String nombre;
	private boolean actualizable;
	private boolean key;

	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public boolean isActualizable() {
		return actualizable;
	}
	public void setActualizable(boolean actualizable) {
		this.actualizable = actualizable;
	}
	public boolean isKey() {
		return key;
	}
	public void setKey(boolean key) {
		this.key = key;
	}
	
	
}
