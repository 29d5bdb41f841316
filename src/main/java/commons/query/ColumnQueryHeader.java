/*
 * Describes one result column: its name, Java class name, database type name and table name.
 */
package commons.query;

public class ColumnQueryHeader {

	private String nombre;
	private String classname;
	private String tipobd;
	private String tablename;

	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getTipobd() {
		return tipobd;
	}
	public void setTipobd(String tipobd) {
		this.tipobd = tipobd;
	}
	/**
	 * The table name can be set but has no getter.
	 */
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
}
