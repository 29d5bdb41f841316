/*
 * Links nodes into a hierarchy through string keys, under a hidden root whose children form the
 * top-level JSON array.
 */
package commons.mapper.tree;

import commons.mapper.Utils;

import java.util.HashMap;

import org.json.simple.JSONArray;

public class Tree {

	HashMap<String,Node> nodes = new HashMap<String, Node>();
	Node root;

	public Tree(){
		root = new Node();
	}
	
	public Node add(String key, Node node, String parentKey){

		Node parent;
		
		if(Utils.isNullOrEmpty(parentKey))
			parentKey="__null";
	
		parent = nodes.get(parentKey);

		// If the parent key has not been added yet, the node goes to the top level, so rows must
		// arrive parent before child.
		if(parent==null){
			
			root.add(node);
			
		} else{
			parent.add(node);
		}
	
		nodes.put(key, node);
		
		return node;
	}
		
	public JSONArray toJSON() {

		// Before the first add, the root has no child array, so an empty array is returned
		// instead.
		Object value = root.get(root.labelChilds);
		if (value == null) {
			return new JSONArray();
		}
		return (JSONArray) value;

	}

	public String toString() {
		return toJSON().toString();
	}
	
}
