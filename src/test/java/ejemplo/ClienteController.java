/*
 * Handles three client actions, each with a connection of its own that it closes in a finally
 * block. buscar returns clients whose name starts with the given text as JSON; open stores the
 * user in the session and writes the option menu; save checks the request, calls cliente_guardar
 * and writes a Resultado array. Each returns null because it writes the response itself.
 */
package ejemplo;

import commons.framework.BaseController;
import commons.framework.BaseService;
import commons.framework.Resultado;
import commons.mapper.Utils;
import commons.mapper.ext.Menu;
import commons.query.Procedure;
import commons.query.Query;
import commons.util.JdbcHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;

public class ClienteController extends BaseController {

	private static Logger logger = Logger.getLogger(ClienteController.class.getName());

	public ModelAndView buscar(HttpServletRequest request, HttpServletResponse response) {
		Connection con = BaseService.getConnection();
		Query query = new Query(con,
				"select id, nombre, fecha from cliente where nombre like :nombre order by id");
		// A missing nombre concatenates to "null%"; the text is bound as a parameter, not pasted
		// into the SQL.
		query.setParameter("nombre", request.getParameter("nombre") + "%");
		try {
			query.execute();
		} finally {
			// If execute throws, the connection is still closed and the exception leaves without
			// any output; otherwise output is written after the close.
			JdbcHelper.close(con, null, null, null, null);
		}
		escribirTextoSalida(response, query.getArrayJson());
		return null;
	}

	public ModelAndView open(HttpServletRequest request, HttpServletResponse response) {
		// Stores the parameter even when it is null.
		getSessionContainer(request, response).put("usuario", request.getParameter("usuario"));
		Connection con = BaseService.getConnection();
		try {
			escribirTextoSalida(response, new Menu(con.createStatement()
					.executeQuery("select id, idsup, text, checked from opcion order by id")).toString());
		} catch (SQLException e) {
			// On failure nothing is written to the response.
			logger.error("Error al leer el menu de opciones", e);
		} finally {
			JdbcHelper.close(con, null, null, null, null);
		}
		return null;
	}

	public ModelAndView save(HttpServletRequest request, HttpServletResponse response) {
		// Starts as an error and is replaced only after the procedure succeeds.
		Resultado resultado = new Resultado(Resultado.ERROR, Resultado.TITULO_ERROR, Resultado.MSGERROR);
		String nombre = request.getParameter("nombre");
		try {
			// A missing or non-numeric id, or a date not in day/month/year, throws here and ends
			// as the logged error result.
			Long id = Long.valueOf(request.getParameter("id"));
			Date fecha = new SimpleDateFormat("dd/MM/yyyy").parse(request.getParameter("fecha"));
			// An empty name skips the database and still reports the error result.
			if (!Utils.isNullOrEmpty(nombre)) {
				Connection con = BaseService.getConnection();
				Procedure procedure = new Procedure(con, "cliente_guardar(?, ?, ?)");
				procedure.setParameterIn(1, id);
				procedure.setParameterIn(2, nombre);
				procedure.setParameterIn(3, fecha);
				try {
					procedure.execute();
				} finally {
					JdbcHelper.close(con, null, null, null, null);
				}
				resultado = new Resultado(Resultado.EXITO, Resultado.TITULO_EXITO, Resultado.MSGEXITO);
			}
		} catch (Exception e) {
			logger.error("Error al guardar el cliente", e);
		}
		escribirTextoSalida(response, resultado.getAsArrayJS());
		return null;
	}
}
