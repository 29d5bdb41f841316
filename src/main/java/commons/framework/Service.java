/*
 * Opens JDBC connections either through a named DataSource on a given application server or
 * through DriverManager with a driver class and URL. Each connection is handed back with
 * auto-commit off, so the caller must commit or roll back. Naming, SQL and JdbcUtil failures are
 * logged and rethrown wrapped in RuntimeException.
 */
package commons.framework;

import com.rimac.framework.dat.JdbcUtil;
import com.rimac.framework.exception.JDBCUtilException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class Service {
	
	private static String TOMCAT = "Tomcat";
	private static String WEBSPHERE = "WebSphere";
	private static Logger logger = Logger.getLogger(Service.class.getName());
	
	
	/**
	 * server is matched case-insensitively against "WebSphere" and "Tomcat". WebSphere delegates
	 * to JdbcUtil by datasource name, while Tomcat resolves the name under java:comp/env.
	 */
	public static Connection getConnection(String datasource, String server){
		Connection con = null;  
        try {  
           DataSource ds = null;
           // The InitialContext is created before the server check, so it can raise a
           // NamingException even on the WebSphere path.
           Context initCtx = new InitialContext();
           if (server.equalsIgnoreCase(WEBSPHERE))
        	   con = JdbcUtil.getInstance().getConnectionDS(datasource);
           else if (server.equalsIgnoreCase(TOMCAT))
           {
        	   Context envCtx = (Context) initCtx.lookup("java:comp/env");
        	   ds = (DataSource) envCtx.lookup(datasource);        	
               con = ds.getConnection();     	
           }
          con.setAutoCommit(false); 
          return con;
	    }
        catch (NamingException e) {
		           logger.error("Service.getConnection",e);
		           throw new RuntimeException(e);
		}
        catch (SQLException e) {
	           logger.error("Service.getConnection",e);
	           throw new RuntimeException(e);
		}
        catch (JDBCUtilException e)
        {
	           logger.error("Service.getConnection",e);
	           throw new RuntimeException(e);
        }
	}
	
	public static Connection getConnection(String driver, String url,String usuario, String password){
		Connection con =null;
		try {
			
			// Loading the driver class registers it before DriverManager is asked for the
			// connection.
			Class.forName(driver);
			con = DriverManager.getConnection(url,usuario,password);
			con.setAutoCommit(false);
			
			return con;
		} catch (ClassNotFoundException e) {
			logger.error("Service.getConnection",e);
			throw new RuntimeException(e);
		} catch (SQLException e) {
			logger.error("Service.getConnection",e);
			throw new RuntimeException(e);
		}
	}
}
