/*
 * Base for multi-action web controllers: each subclass must supply search, open and save handlers.
 * It also inherits two shared helpers, one that finds or creates the per-session SessionContainer
 * and one that writes plain text as the response body.
 */
package commons.framework;

import commons.web.SessionContainer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

public abstract class BaseController extends MultiActionController{
		
	private static Logger logger = Logger.getLogger(BaseController.class.getName());
	
	/**
	 * Loaded once when the class is initialised; a missing configuracion bundle makes that
	 * initialisation fail.
	 */
	public static ResourceBundle resources = 
		ResourceBundle.getBundle("configuracion");

	public abstract ModelAndView buscar(HttpServletRequest request, 
			HttpServletResponse response);
	
	public abstract ModelAndView open(HttpServletRequest request, 
			HttpServletResponse response);
	
	public abstract ModelAndView save(HttpServletRequest request, 
			HttpServletResponse response);
	
	public final SessionContainer getSessionContainer(
			HttpServletRequest request, HttpServletResponse response){
		// getSession(true) creates a session when none exists, so a container is always stored
		// under "container", and later calls in the same session get that same object.
		HttpSession session = request.getSession(true);
		SessionContainer sessionContainer = 
			(SessionContainer)session.getAttribute("container");
		if(sessionContainer == null){
			sessionContainer = new SessionContainer();
			session.setAttribute("container", sessionContainer);
		}
		return sessionContainer;
	}
	
	public final void escribirTextoSalida(HttpServletResponse response, 
			String texto) {
		PrintWriter out = null;
    	try{
    		  // The writer is closed after one print, so this should be the last output of the
    		  // response; an IOException is only logged.
    		  out = response.getWriter();
    		  out.print(texto);
    		  out.close();
    	}catch(IOException e){
    		logger.error("Error al escribir el texto de salida a la pagina web", e);
    		e.printStackTrace();   	    	   	
    	}
	}
	
}
