/*
 * Integration tests of Query and Procedure against a schema loaded once from esquema.sql. They
 * cover named parameters, input and output binding, a returned cursor, the JavaScript and JSON
 * output forms, error reporting and column order. Each test uses its own connection, closed
 * afterwards.
 */
package commons.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import commons.framework.BaseService;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class QueryTest {

	private Connection con;

	@BeforeClass
	public static void cargarEsquema() throws Exception {
		Connection con = BaseService.getConnection();
		// The \A delimiter makes the whole script a single token, run in one execute call.
		con.createStatement().execute(new Scanner(QueryTest.class.getResourceAsStream("/esquema.sql"),
				"UTF-8").useDelimiter("\\A").next());
		// Needed because these connections do not auto-commit.
		con.commit();
		con.close();
	}

	@Before
	public void abrir() {
		con = BaseService.getConnection();
	}

	@After
	public void cerrar() throws Exception {
		con.close();
	}

	/**
	 * Parses day/month/year at local midnight.
	 */
	private static java.util.Date fecha(String texto) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
	}

	@Test
	public void queryConParametrosConNombre() throws Exception {
		Query query = new Query(con, "select id, nombre, fecha from cliente"
				+ " where nombre like :nombre and fecha >= :desde and id <> :id order by id");
		query.setParameter("nombre", "A%");
		query.setParameter("desde", fecha("01/02/2026"));
		query.setParameter("id", 4);
		query.execute();

		ResultData rows = query.getResultData();
		assertEquals(1, rows.numrows());
		// The id comes back as BigDecimal, though bound as an int.
		assertEquals(new BigDecimal(2), rows.getRow(0).getData(0).getValue());
		assertEquals("Andres O'Neil", rows.getRow(0).getData(1).getValue());
		// Numbers are bare, text is quoted with its apostrophe escaped, and dates are
		// day/month/year.
		assertEquals("[[2,'Andres O\\'Neil','01/03/2026']]", query.getArrayArray());
		// Keys are in double quotes and values use the same JavaScript forms.
		assertEquals("{totalCount:1,success:true,rows:[{\"id\":2,\"nombre\":'Andres O\\'Neil',"
				+ "\"fecha\":'01/03/2026'}]}", query.getArrayJson());
	}

	@Test
	public void procedimientoConParametrosDeEntrada() throws Exception {
		Procedure procedure = new Procedure(con, "cliente_guardar(?, ?, ?)");
		procedure.setParameterIn(1, 5L);
		procedure.setParameterIn(2, "Zoila");
		procedure.setParameterIn(3, fecha("24/12/2026"));
		procedure.execute();

		// A second connection sees only committed rows, so finding id 5 shows that execute
		// committed.
		Connection otra = BaseService.getConnection();
		ResultSet rs = otra.createStatement().executeQuery("select nombre, fecha from cliente where id = 5");
		rs.next();
		assertEquals("Zoila", rs.getString(1));
		assertEquals(fecha("24/12/2026"), rs.getDate(2));
		otra.close();
	}

	@Test
	public void procedimientoConCursorDeSalida() {
		Procedure procedure = new Procedure(con, "cliente_buscar(?, ?)");
		procedure.setParameterIn(1, "A%");
		procedure.setParameterOut(2, Types.REF_CURSOR);
		// The index names the output parameter whose cursor rows become the result data.
		procedure.execute(2);

		assertEquals(3, procedure.getResultData().numrows());
		assertEquals("{totalCount:3,success:true,rows:[{\"id\":1,\"nombre\":'Ana',\"fecha\":'15/01/2026'},"
				+ "{\"id\":2,\"nombre\":'Andres O\\'Neil',\"fecha\":'01/03/2026'},"
				+ "{\"id\":4,\"nombre\":'Amelia',\"fecha\":'10/02/2026'}]}", procedure.getArrayJson());
	}

	@Test
	public void parametrosQueEmpiezanIgualNulosYDeOtroTipo() {
		// :id is a prefix of :idsup, so this checks that binding one name does not touch the
		// other.
		Query query = new Query(con, "select text, coalesce(:nada, 'ninguno') as nada from opcion"
				+ " where idsup = :idsup and id <> :id");
		query.setParameter("id", 2);
		query.setParameter("idsup", 1);
		// A null binding reaches the database as NULL, so coalesce yields 'ninguno'.
		query.setParameter("nada", null);
		query.execute();
		assertEquals("[['Guardar','ninguno']]", query.getArrayArray());
		// A Boolean value is expected to be rejected outright.
		assertThrows(IllegalArgumentException.class, () -> query.setParameter("id", Boolean.TRUE));
	}

	@Test
	public void erroresSeInformanYLaConexionSigueUsable() throws Exception {
		Query query = new Query(con, "select * from no_existe");
		assertThrows(RuntimeException.class, query::execute);
		// After a failure the result is empty and the JSON form is an empty string, not an empty
		// object.
		assertEquals(0, query.getResultData().numrows());
		assertEquals("", query.getArrayJson());

		// The same connection is expected to run a new query after the failure.
		query = new Query(con, "select 1 as uno");
		query.execute();
		assertEquals("[[1]]", query.getArrayArray());

		assertThrows(RuntimeException.class, guardarConIdRepetido()::execute);

		// la clave se revisa en el commit, que la rechaza
		con.createStatement().execute("set constraints all deferred");
		// So execute must also report a failure raised by its own commit.
		assertThrows(RuntimeException.class, guardarConIdRepetido()::execute);
	}

	private Procedure guardarConIdRepetido() throws Exception {
		Procedure procedure = new Procedure(con, "cliente_guardar(?, ?, ?)");
		procedure.setParameterIn(1, 1L);
		procedure.setParameterIn(2, "Otra Ana");
		procedure.setParameterIn(3, fecha("01/01/2026"));
		return procedure;
	}

	@Test
	public void columnasCharYTimestamp() {
		Query query = new Query(con, "select cast('x' as char(1)) as c, timestamp '2026-12-11 10:30:00' as t");
		query.execute();
		// A CHAR value is quoted like text, and the timestamp keeps only its date.
		assertEquals("[['x','11/12/2026']]", query.getArrayArray());
	}

	@Test
	public void ordenDeLosCampos() {
		Query query = new Query(con, "select 1 as a, 'x' as b, 2 as c");
		// Listed columns come first in the given order, matched ignoring case ("C" finds c); the
		// rest keep their place, so c, a, b gives [2,1,'x'].
		query.setOrdencampos(new String[] { "C", "a" });
		query.execute();
		assertEquals("[[2,1,'x']]", query.getArrayArray());
	}
}
