/*
 * Loads the schema, then runs an embedded Tomcat that serves ClienteController through a Spring
 * DispatcherServlet mapped at the root path, and blocks until the server stops.
 */
package ejemplo;

import commons.framework.BaseService;

import java.sql.Connection;
import java.util.Scanner;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.web.context.support.StaticWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

public class Servidor {

	public static void main(String[] args) throws Exception {
		Connection con = BaseService.getConnection();
		con.createStatement().execute(new Scanner(Servidor.class.getResourceAsStream("/esquema.sql"),
				"UTF-8").useDelimiter("\\A").next());
		con.commit();
		con.close();

		StaticWebApplicationContext contexto = new StaticWebApplicationContext();
		// The bean name starting with a slash is the URL pattern the servlet maps to this
		// controller.
		contexto.registerSingleton("/cliente/*", ClienteController.class);

		Tomcat tomcat = new Tomcat();
		tomcat.setHostname("localhost");
		tomcat.setPort(8080);
		// Creates the default connector; without it Tomcat starts with no HTTP listener.
		tomcat.getConnector();
		Context context = tomcat.addContext("", null);
		Tomcat.addServlet(context, "dispatcher", new DispatcherServlet(contexto));
		context.addServletMappingDecoded("/", "dispatcher");
		tomcat.start();
		// Keeps the main thread alive until shutdown.
		tomcat.getServer().await();
	}
}
