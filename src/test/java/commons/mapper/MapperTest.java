/*
 * Checks that Tree and Menu build nested JSON from rows that point to a parent id. It also checks
 * that xml writes a result set as escaped XML and translates it with a stylesheet, and that
 * XMLBuilder nests tags. Each test opens a connection first and closes it afterwards.
 */
package commons.mapper;

import static org.junit.Assert.assertEquals;

import commons.framework.BaseService;
import commons.mapper.ext.Menu;
import commons.mapper.ext.Tree;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MapperTest {

	private Connection con;

	@Before
	public void abrir() {
		con = BaseService.getConnection();
	}

	@After
	public void cerrar() throws Exception {
		con.close();
	}

	private ResultSet consultar(String sql) throws Exception {
		return con.createStatement().executeQuery(sql);
	}

	/**
	 * Four rows: Inicio has a null parent and is the root; checked is 1, 0 or null.
	 */
	private static final String OPCIONES = "select * from (values (1, null, 'Inicio', 1),"
			+ " (2, 1, 'Clientes', 0), (3, 2, 'Buscar', 1), (4, 1, 'Salir', null))"
			+ " as t(id, idsup, text, checked) order by id";

	@Test
	public void arbolYMenu() throws Exception {
		// Checked 1 becomes true and 0 or null become false. Children sit under their parent id,
		// leaf nodes carry no children key, and key order is part of the expected text.
		String arbol = "[{\"checked\":true,\"id\":1,\"text\":\"Inicio\",\"idsup\":null,\"children\":"
				+ "[{\"checked\":false,\"id\":2,\"text\":\"Clientes\",\"idsup\":1,\"children\":"
				+ "[{\"checked\":true,\"id\":3,\"text\":\"Buscar\",\"idsup\":2}]},"
				+ "{\"checked\":false,\"id\":4,\"text\":\"Salir\",\"idsup\":1}]}]";
		assertEquals(arbol, new Tree(consultar(OPCIONES)).toString());
		// Menu gives the same tree with the nested list named items.
		assertEquals(arbol.replace("children", "items"), new Menu(consultar(OPCIONES)).toString());
	}

	@Test
	public void xmlYSuTraduccion() throws Exception {
		StringBuilder sb = xml.setHeader(new StringBuilder());
		xml.open(sb, "filas");
		sb.append(xml.getXML(consultar("select * from (values ('Ana & Co', 10.5, date '2026-12-11'),"
				+ " ('Luis <Lucho>', null, null)) as t(nombre, monto, fecha)"), "fila"));
		xml.close(sb, "filas");
		// &, < and > become entities, null cells become empty elements, and the date is written
		// day/month/year; open and close put a line break after their tag.
		assertEquals("<?xml version=\"1.0\" encoding=\"windows-1252\" ?><filas>\n"
				+ "<fila><nombre>Ana &amp; Co</nombre><monto>10.5</monto><fecha>11/12/2026</fecha></fila>"
				+ "<fila><nombre>Luis &lt;Lucho&gt;</nombre><monto></monto><fecha></fecha></fila></filas>\n", sb.toString());
		// The stylesheet comes from the test resources; the output shows entities read back as
		// text and an empty date for the null row.
		assertEquals("Ana & Co:11/12/2026;Luis <Lucho>:;",
				xml.translate(sb, getClass().getResource("/filas.xsl").getPath()).toString());
	}

	@Test
	public void xmlBuilderAnida() {
		// Here open puts a line break after each tag, and append writes the tag and a line break
		// before the text.
		assertEquals("<?xml version=\"1.0\" encoding=\"windows-1252\" ?>\n<filas>\n<fila>\n"
				+ "<nombre>\nAna</nombre>\n</fila>\n</filas>\n",
				new XMLBuilder().open("filas").open("fila").append("Ana", "nombre")
						.close("fila").close("filas").toString());
	}
}
