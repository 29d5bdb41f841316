/*
 * Checks that BaseController hands back one SessionContainer for repeated calls on the same
 * request and writes text to the response unchanged. It also checks that Resultado.getAsArrayJS
 * gives its five fields as a JavaScript array with apostrophes and line breaks escaped.
 */
package commons.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import commons.web.SessionContainer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

public class BaseControllerTest {

	/**
	 * A minimal subclass whose handlers return null, since only inherited helpers are exercised.
	 */
	static class Controller extends BaseController {
		public ModelAndView buscar(HttpServletRequest request, HttpServletResponse response) {
			return null;
		}
		public ModelAndView open(HttpServletRequest request, HttpServletResponse response) {
			return null;
		}
		public ModelAndView save(HttpServletRequest request, HttpServletResponse response) {
			return null;
		}
	}

	@Test
	public void contenedorDeSesionYTextoDeSalida() throws Exception {
		Controller controller = new Controller();
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		SessionContainer container = controller.getSessionContainer(request, response);
		container.put("usuario", "jperez");
		// assertSame checks identity, so a new map holding copied entries would fail.
		assertSame(container, controller.getSessionContainer(request, response));

		controller.escribirTextoSalida(response,
				new Resultado(Resultado.EXITO, Resultado.TITULO_EXITO, Resultado.MSGEXITO).getAsArrayJS());
		// The last two elements are empty strings because only state, title and message were
		// given.
		assertEquals("['exito','Mensaje','Operacion realizada exitosamente','','']",
				response.getContentAsString());
	}

	@Test
	public void resultadoConApostrofoYSaltoDeLinea() {
		Resultado resultado = new Resultado(Resultado.ERROR, Resultado.TITULO_ERROR, "El cliente 'Ana' ya existe");
		resultado.setTrace("java.sql.SQLException: duplicado\n at cliente_guardar");
		// The trace fills the fifth element while the fourth stays empty; the Java "\\'" is a
		// backslash and apostrophe in the output, and the line break becomes backslash n.
		assertEquals("['error','Error','El cliente \\'Ana\\' ya existe','',"
				+ "'java.sql.SQLException: duplicado\\n at cliente_guardar']", resultado.getAsArrayJS());
	}
}
