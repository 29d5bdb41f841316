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
	
	public void ordenar(String[] rheader){
		
	}
	
	public int size(){
		return this.headers.size();
	}
}
