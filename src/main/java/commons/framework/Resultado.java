/*
 * Serializable outcome of an operation, holding a status, title, message, trace and next page.
 * getAsArrayJS renders these as a five-element JavaScript array literal, and the public static
 * strings supply the usual status values, titles and messages to put in it.
 */
package commons.framework;

import commons.web.UtilWeb;

import java.io.Serializable;

public class Resultado implements Serializable{
	
	private static final long serialVersionUID = -7850270350642621510L;
	
	public static final String RESULTADO = "Resultado";
	public static String EXITO = "exito";
	public static String ERROR = "error";
	public static String TITULO_ERROR = "Error";	
	public static String TITULO_EXITO = "Mensaje";
	public static String TITULO_ADVERTENCIA = "Aviso";
	public static String MSGEXITO = "Operacion realizada exitosamente";
	public static String MSGERROR = "Ha ocurrido un error en la operacion";
	
	/**
	 * Fields start as empty strings rather than null, so getters return "" until a value is set.
	 */
	private String resultado = "";
	private String titulo = "";
	private String mensaje = "";
	private String trace = "";
	private String pagSig = "";
	
	public String getPagSig() {
		return pagSig;
	}

	public void setPagSig(String pagSig) {
		this.pagSig = pagSig;
	}

	public Resultado(){
	}
	
	public Resultado(String resultado){
		this.resultado = resultado;
	}
	
	public Resultado(String resultado, String titulo, String mensaje){
		this.resultado = resultado;
		this.titulo = titulo;
		this.mensaje = mensaje;
	}

	public String getResultado() {
		return resultado;
	}

	public void setResultado(String resultado) {
		this.resultado = resultado;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	
	public String getTrace() {
		return trace;
	}

	public void setTrace(String trace) {
		this.trace = trace;
	}

	/**
	 * The array is positional, in the order resultado, titulo, mensaje, pagSig, trace. Reordering
	 * these appends changes which index each value sits at, and each value goes through
	 * UtilWeb.toJSFormat with a null second argument.
	 */
	public String getAsArrayJS(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("[");
		sb.append(UtilWeb.toJSFormat(getResultado(), null) + ",");
		sb.append(UtilWeb.toJSFormat(getTitulo(), null) + ",");
		sb.append(UtilWeb.toJSFormat(getMensaje(), null) + ",");
		sb.append(UtilWeb.toJSFormat(getPagSig(), null) + ",");
		sb.append(UtilWeb.toJSFormat(getTrace(), null));
		sb.append("]");
		
		return sb.toString();
	}
}
