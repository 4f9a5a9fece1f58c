/*
 * Backs up the database by running a batch script in the server directory. backup reads the JDBC
 * settings from jdbc.properties, overlaid by system properties, and parses host, port and database
 * name out of jdbc.url. It builds a timestamped file name and passes all of these to
 * exportDatabaseTool, which runs the script and judges success by its exit code. The outcome
 * becomes a prompt message and the request is redirected to backup.action; list only shows the
 * backup page.
 */
package org.zalvavio.framework.web.security;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	 @Result(name = "reload", location = "backup.action", type = "redirect"),
	 @Result(name = CrudActionSupport.SUCCESS, location = "/security/backup.ftl", type = "freemarker")})
public class BackupAction extends CrudActionSupport<User> {

	private static final long serialVersionUID = 6080901707171885244L;
	
	@Autowired
	protected UserService userService;
	
	//备份文件保存路径
	public String filePath;

	@Override
	protected void prepareModel() throws Exception {
	}


	@Override
	public String delete() throws Exception {
		
		return null;
	}

	@Override
	public String input() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		return SUCCESS;
	}

	@Override
	public String save() throws Exception {
		
		return null;
	}
    public String  backup(){
    	try {
    		Properties properties=new Properties();
    		properties.load(BackupAction.class.getResourceAsStream("/jdbc.properties"));//读取属性文件
    		properties.putAll(System.getProperties());//与Spring配置相同, 系统属性优先
    		String url = (String) properties.get("jdbc.url");//获取properties文件中的jdbc.url属性
    		int firstIndex=url.indexOf("/"); 
    		int lastIndex=url.indexOf("?"); 
    		if(lastIndex==-1) lastIndex=url.length();
    		String dataName=url.substring(firstIndex+1, lastIndex);
    		int firstIndex1=dataName.indexOf("/");
    		int lastIndex1=dataName.indexOf(":");
    		int lastIndex2=dataName.lastIndexOf("/");
    		String hostIp=dataName.substring(firstIndex1+1, lastIndex1);//获取hostIp
    		String port=dataName.substring(lastIndex1+1, lastIndex2);
    		 firstIndex1=dataName.indexOf("/");
    		dataName=dataName.substring(firstIndex1+1);
    		firstIndex1=dataName.indexOf("/");
    		dataName=dataName.substring(firstIndex1+1);//获得需备份的数据库dataName
    		// The backup directory is the server directory (setting server.path) plus "databackup".
    		filePath=serverPath()+"databackup";
    		String username=(String) properties.get("jdbc.username");//获取properties文件中的username属性
    		String password=(String) properties.get("jdbc.password");//获取properties文件中的password属性
    		// The backup file name is this timestamp followed by the database name and ".sql".
    		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒"); //获取系统时间
    		Date d=new Date();
    		String time=simpleDateFormat.format(d);
    		if(exportDatabaseTool(hostIp,port,username,password,filePath,time+dataName+".sql",dataName)){
        		Struts2Utils.setPromptInfo("数据库备份成功！！！");}
    		else{Struts2Utils.setPromptInfo("数据库备份失败！！！");}
         }catch (Exception e) {
        	 Struts2Utils.setPromptInfo("备份失败");
        	 	}
    	return "reload";
	}
	//服务器目录(原为web容器的webapps上级目录), 取自system.properties的server.path
	static String serverPath() {
		// Falls back to "stubs/server/" when server.path is not set; callers append names
		// directly, so the value needs a trailing separator.
		return PFWConfigUtil.getInstance().getProperties().getProperty("server.path", "stubs/server/");
	}

	//执行服务器目录下的备份脚本，脚本退出码为0时视为成功
	public static boolean exportDatabaseTool(String hostIP, String port,String userName, String password, String savePath, String fileName,
    String databaseName) {
	   // The batch file sits in the server directory, the same base as the backup directory.
	   String batFilePath=serverPath();
	   Runtime rt;
       try {
           rt = Runtime.getRuntime();
           // The script gets its inputs as positional arguments in this order: host, port, user
           // name, password, target directory, file name, database name.
           Process process = rt.exec(new String[]{batFilePath+"备份数据库.bat",hostIP,port,userName,password,savePath,fileName,databaseName});
           InputStream in = process.getInputStream();
           int j;
           // Reads and discards the script's standard output until end of stream, so the process
           // cannot stall on a full output pipe before waitFor.
           do {
               j = in.read();
               if (j == -1)
                   break;
           } while (true);
           in.close();
           boolean flag;
           // Exit code zero is the only success; any other code gives false.
           if (process.waitFor() != 0)

               flag = false;
           else
        	   flag = true;
           return flag;
       }catch(IOException e){
           e.printStackTrace();
           return false;
       }catch(InterruptedException e){
           e.printStackTrace();
           return false;
       }
	}
}
