/*
 * Wraps SQL Server backup, restore and directory-creation statements as static helpers that run on
 * a caller-supplied Connection, inside a servlet whose POST requests are handled the same as GET.
 * bkData writes a timestamped .bak file and returns its name, which hfData then takes with the
 * same path to restore the database. Each helper reports a SQL failure through its return value
 * (empty string, false or null) after printing the stack trace. Each closes its statement but
 * leaves the connection open.
 */
package org.zalvavio.framework.domain.security;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *备份类
 */
public class Backup extends HttpServlet implements Servlet {
	
	static final long serialVersionUID = 1;
	
	
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }
    
    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeLiteral(String value) {
        // Doubling each single quote lets a value sit inside a '...' literal, so a'b becomes a''b;
        // null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * 备份
     * @param path ：备份文件存放路径
     * @param db_name：备份数据库名
     * @param conn：数据库连接
     * @return 备份文件名，用于恢复
     */
    public static String bkData(String path,String db_name,Connection conn) 
    {
        String bk_name = "";			//备份文件名
        // Makes the file name land inside the directory, so /data/bak becomes /data/bak/ before
        // the name is appended.
        if(!path.endsWith(File.separator))		//路径后面加个/
        	path = path+File.separator;
        PreparedStatement stmt = null;
        String sql = "";
        try
        {
            // The pattern stops at seconds, so names differ only between calls made in different
            // seconds.
            String file = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".bak";	//用日期作备份文件名，不同时间次数不会重复
            // db_name goes in unquoted as an identifier, while the file path and the backup-set
            // label are escaped into quoted literals.
            sql = "backup database "+db_name+" to disk='"+escapeLiteral(path+file)+"' with format,name='full backup of "+escapeLiteral(db_name)+"'";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            // This is set only after executeUpdate returns, so a failed backup leaves the empty
            // string for the caller to test.
            bk_name = file;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // The empty catch also absorbs the NullPointerException raised when
                // prepareStatement failed and stmt is still null.
                stmt.close();
            }catch(Exception ex){}
        }
        
        return bk_name;
    }
    
    
    /**
     * 恢复
     * @param path ：备份文件存放路径
     * @param bk_name:备份文件名
     * @param db_name：恢复的数据库名
     * @param conn：数据库连接，用于恢复
     * @return 恢复成功返回true
     */
    public static boolean hfData(String path,String bk_name,String db_name,Connection conn) 
    {
        boolean result = false;
        if(!path.endsWith(File.separator))		//路径后面加个/
        	path = path+File.separator;
        PreparedStatement stmt = null;
        String sql = "";
        try
        {
        	// The batch first takes the database offline, rolling back other sessions' open
        	// transactions so the restore can replace it. It then restores with replace and brings
        	// the database back online, sending all of this as one statement string.
        	sql = "alter database "+db_name+" set offline with rollback immediate;";
    		sql = sql+"restore database  "+db_name+"  from disk='"+escapeLiteral(path+bk_name)+"'";
    		sql = sql+"with replace ";
    		sql = sql+"alter database  "+db_name+"  set onLine with rollback immediate;";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            
            // This is reached only when the whole batch executes without an exception.
            result = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                stmt.close();
            }catch(Exception ex){}
        }
        
        return result;
    }
    
    
    
    public static String makeDir(String path,Connection conn){
		PreparedStatement stmt = null;
		String sql="";
		try{
			// The directory is bound as a parameter, so it needs no quote escaping.
			sql="EXEC master.dbo.xp_create_subdir ?";
			
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, path);
            stmt.execute();
            // Returning inside try still runs finally, so the statement is closed; the null below
            // signals failure.
            return path;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try
            {
                stmt.close();
            }catch(Exception ex){}
		}
		return null;
	}
	
}
