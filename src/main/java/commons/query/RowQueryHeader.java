/*
 * Holds a query's column headers in order and lets them be reordered by name.
 */
package commons.query;

import java.util.ArrayList;
import java.util.List;

public class RowQueryHeader{
	
	public List headers = new ArrayList();
	
	public void addColumnHeader(ColumnQueryHeader cheader){
		this.headers.add(cheader);
	}
	
	public ColumnQueryHeader getColumnHeader(int index){
		return (ColumnQueryHeader)this.headers.get(index);
	}
	
	/**
	 * Moves each listed name's first matching column, ignoring case, to the front in list order,
	 * and keeps the rest after it. For example, [A,B,C] with ["c","x"] gives [C,A,B], since
	 * unmatched names are skipped.
	 */
	public void ordenar(String[] ordencampos){
		if (ordencampos == null)
			return;
		List ordenados = new ArrayList();
		for (int i = 0; i < ordencampos.length; i++)
			for (int j = 0; j < this.headers.size(); j++)
				if (getColumnHeader(j).getNombre().equalsIgnoreCase(ordencampos[i])) {
					ordenados.add(this.headers.remove(j));
					break;
				}
		ordenados.addAll(this.headers);
		this.headers = ordenados;
	}
	
	public int size(){
		return this.headers.size();
	}
}
