/*
 * Keeps session objects in one static, process-wide Hashtable keyed by session id; callers store,
 * read and remove entries through the static methods, and a null id throws.
 */
package org.zalvavio.framework.modules.utils;

import java.util.Hashtable;

public class PfwConstants 
{
    public static Hashtable sessionTable = new Hashtable();

    public static void inputSession(String sessionid,Object session)
    {
       sessionTable.put(sessionid, session);
    }
    
    public static Object getSession(String sessionid)
    {
       return sessionTable.get(sessionid);
    }    
	
	
	public static void removeSession(String sessionid)
    {
       sessionTable.remove(sessionid);
    } 		
	
}
