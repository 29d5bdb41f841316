/*
 * Holds a table's column descriptions in insertion order and reads them back by position, casting
 * each stored element to ColumnTableHeader.
 */
package commons.query;

import java.util.ArrayList;
import java.util.List;

public class RowTableHeader {
	
	public List columns = new ArrayList();
	
	public void addColumn(ColumnTableHeader column){
		this.columns.add(column);
	}
	
	public ColumnTableHeader getColumn(int index){
		return (ColumnTableHeader)this.columns.get(index);
	}
	
	public int size(){
		return columns.size();
	}

}
