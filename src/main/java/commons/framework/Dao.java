/*
 * Persistence contract where every method but findAll takes the caller's Connection, so the caller
 * keeps transaction control.
 */
package commons.framework;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public interface Dao {
	
	public Long save(Connection con, Object obj);
	
	public void update(Connection con, Object obj);
	
	public void delete(Connection con, Object obj);
	
	public Object findById(Connection con, Object lo);
	
	public List findByFiltro(Connection con, Map filtro);
	
	public List findAll();

}
