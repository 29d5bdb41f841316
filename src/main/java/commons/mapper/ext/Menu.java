/*
 * Builds a tree from result-set rows and nests each node's children under an "items" key.
 */
package commons.mapper.ext;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Menu extends Tree {
	
	public Menu(ResultSet rs) throws SQLException {
		super(rs, "items");
		
	}

}
