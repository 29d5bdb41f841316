package commons.mapper.ext;

import commons.mapper.Utils;
import commons.mapper.tree.Node;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.json.simple.JSONObject;

public class Tree extends commons.mapper.tree.Tree {
	
	public Tree(ResultSet rs) throws SQLException {
		this(rs, "children");
		
	}

	public Tree(ResultSet rs,String nameNode) throws SQLException {

		Node node;
		JSONObject json;
		Integer checkedValue;
		
		while(rs.next()){
			
			node = new Node(nameNode);
			json = Utils.getJSONObject(rs);
			node.putAll(json);
			
			if (node.containsKey("checked")) {
				checkedValue = Utils.parseInteger(node.get("checked"));
				node.remove("checked");
				node.put("checked", checkedValue == 1);
			}
			
			add(rs.getString("id"),node, rs.getString("idsup"));
			
		}
		
	}
	
}
