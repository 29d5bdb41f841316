/*
 * A JSON object that also tracks its parent and children. The child array is created on the first
 * add and stored in the object under labelChilds, so children serialize as part of the node.
 */
package commons.mapper.tree;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Node extends JSONObject {

	public JSONArray childs=null;
	public String labelChilds;
	public Node parent;

	public Node(){
		this.labelChilds="childs";
	}
	
	public Node(String labelChilds){
		this.labelChilds=labelChilds;
	}

	protected Node add(Node child){
		
		if(childs==null){
			childs = new JSONArray();
			this.put(labelChilds, childs);
		}
		
		child.parent=this;
		childs.add(child);
		
		return child;
	}

	public JSONArray getChilds(){
		return childs;
	}
	
}
