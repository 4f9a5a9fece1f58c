/*
 * Administrative action whose CRUD methods are empty stubs, apart from list, which renders the
 * backup template. update starts update.exe from the directory returned by
 * BackupAction.serverPath(), and exit runs the servlet container's shutdown.bat. Both start
 * external processes through Runtime.exec without waiting for them to finish.
 */
package org.zalvavio.framework.web.security;


import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	
	@Result(name = "reload", location = "system_update.action", type = "redirect"),
	@Result(name = "success", location = "/security/backup.ftl", type = "freemarker") })
public class SystemUpdateAction extends CrudActionSupport<User> {
    
    private static final long serialVersionUID = 6080901707171885244L;
    @Autowired
    protected UserService userService;
    
    /**文件完整路径*/
    public String filePath;
     
    public String delete() throws Exception {
        return null;
    }

    public String input() throws Exception {
        return null;
    }

    public String list() throws Exception {
        return SUCCESS;
    }
    /**
     * 系统更新：启动服务器目录(system.properties的server.path)下的update.exe
     */
    public String update() {
        
        // The server path is concatenated directly with the file name, so it has to end with a
        // path separator.
        StringBuilder stringBuilder = new StringBuilder(BackupAction.serverPath() + "update.exe");
        try {
            Runtime rt = Runtime.getRuntime();
            // exec returns once the process has started, so the success prompt means the updater
            // was launched, not that it finished.
            rt.exec(stringBuilder.toString());
        } catch (Exception e) {
            Struts2Utils.setPromptInfo("启动更新程序失败!");
            // Both outcomes redirect to reload so that the prompt appears on the reloaded page.
            return "reload";
        }
        Struts2Utils.setPromptInfo("自动更新程序已启动!");
        return "reload";
    }

    protected void prepareModel() throws Exception {}

    public String save() throws Exception {
        return null;
    }
    
    
    /**
    * 调用服务器的shutdown.bat关闭服务器
    */
    public void exit(){
        
        String path = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
        // The server root is taken as the text before the last "webapps" in the web app's real
        // path; if "webapps" is absent, substring throws before the try block is reached.
        String shutPath = path.substring(0, path.lastIndexOf("webapps"));
        
        try{
            Runtime rt = Runtime.getRuntime();
            // "cmd /c" runs the batch file through the Windows command shell; because exit returns
            // void, no result is rendered.
            rt.exec("cmd /c " + shutPath + "bin\\shutdown.bat");
        }catch(Exception e){
            e.printStackTrace();
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
    }
    
}
