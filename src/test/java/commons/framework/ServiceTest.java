/*
 * Checks that BaseService.getConnection and Service.getConnection by data-source name both give a
 * connection with auto-commit off that can run a query, and that an unbound name fails with an
 * unchecked exception.
 */
package commons.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

public class ServiceTest {

	/**
	 * Closes the connection itself, so each call needs a connection of its own.
	 */
	private static void comprobar(Connection con) throws Exception {
		assertFalse(con.getAutoCommit());
		ResultSet rs = con.createStatement().executeQuery("select 1 + 1");
		rs.next();
		assertEquals(2, rs.getInt(1));
		con.close();
	}

	@Test
	public void conexionDelPool() throws Exception {
		comprobar(BaseService.getConnection());
	}

	@Test
	public void conexionDelDatasource() throws Exception {
		PGSimpleDataSource ds = new PGSimpleDataSource();
		ds.setUrl("jdbc:postgresql://localhost:5432/commons");
		ds.setUser("commons");
		ds.setPassword("commons");
		// Binds under the full java:comp/env name; the test expects the Tomcat form to reach it
		// with the short name and the WebSphere form with the full name.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jdbc/commons", ds);
		comprobar(Service.getConnection("jdbc/commons", "Tomcat"));
		comprobar(Service.getConnection("java:comp/env/jdbc/commons", "WebSphere"));
	}

	@Test(expected = RuntimeException.class)
	public void datasourceQueNoExiste() throws Exception {
		// Leaves no bindings, so the lookup cannot succeed.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		Service.getConnection("java:comp/env/jdbc/otro", "WebSphere");
	}
}
