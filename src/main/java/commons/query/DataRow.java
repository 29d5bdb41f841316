/*
 * Ordered cells of one row; the list is raw and public.
 */
package commons.query;

import java.util.ArrayList;
import java.util.List;

public class DataRow {
	
	public List datas = new ArrayList();
	
	public void addData(Data data){
		this.datas.add(data);
	}
	
	public Data getData(int index){
		// Casts on read, so a non-Data element throws ClassCastException.
		return (Data)this.datas.get(index);
	}
	
	public int size(){
		return this.datas.size();
	}
}
