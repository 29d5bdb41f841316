/*
 * Chooses how to connect from the tipoconexion key of the configuracion bundle: "datasource" goes
 * through a named server data source, "pool" through a driver, URL and credentials.
 */
package commons.framework;

import java.sql.Connection;
import java.util.ResourceBundle;

public class BaseService extends Service{
	
	private static final ResourceBundle resources = ResourceBundle.getBundle("configuracion");
	
	public static Connection getConnection(){
		Connection con = null;
		
		if (resources.getString("tipoconexion").equalsIgnoreCase("datasource")) 
			con = getConnection(resources.getString("datasource"),resources.getString("server"));
		else if (resources.getString("tipoconexion").equalsIgnoreCase("pool"))
			con = getConnection(resources.getString("driver"),
					   			 resources.getString("url"),
					   			 resources.getString("username"),
					   			 resources.getString("password")
			          );
		// Any other tipoconexion value leaves con null.
		return con;
	}

}
