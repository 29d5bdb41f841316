/*
 * A HashMap of session values keyed by name, with no additions.
 */
package commons.web;

import java.util.HashMap;

public class SessionContainer extends HashMap<String, Object> {

	private static final long serialVersionUID = 4127693587014651219L;

}
