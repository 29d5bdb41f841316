/*
 * Ordered rows of a result, read by zero-based position.
 */
package commons.query;

import java.util.ArrayList;
import java.util.List;

public class ResultData {
	
	public List rows = new ArrayList();
	
	public void addRow(DataRow row){
		this.rows.add(row);
	}
	
	public DataRow getRow(int index){
		// Throws IndexOutOfBoundsException for an index at or past numrows().
		return (DataRow)this.rows.get(index);
	}
	
	public int numrows(){
		return this.rows.size();
	}
}
