/*
 * Turns result-set rows into tree nodes. Each row's columns become the node's entries, and each
 * node is attached under the already-added node whose "id" equals the row's "idsup".
 */
package commons.mapper.ext;

import commons.mapper.Utils;
import commons.mapper.tree.Node;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Tree extends commons.mapper.tree.Tree {
	
	public Tree(ResultSet rs) throws SQLException {
		this(rs, "children");
		
	}

	public Tree(ResultSet rs,String nameNode) throws SQLException {

		Node node;
		Integer checkedValue;
		
		while(rs.next()){
			
			node = new Node(nameNode);
			node.putAll(Utils.getJSONObject(rs));
			
			// A "checked" column is stored back as a boolean, true only when its value parses to
			// the integer 1.
			if (node.containsKey("checked")) {
				checkedValue = Utils.parseInteger(node.get("checked"));
				node.remove("checked");
				node.put("checked", checkedValue == 1);
			}
			
			add(rs.getString("id"),node, rs.getString("idsup"));
			
		}
		
	}
	
}
