/*
 * Resets the admin account's password from the single command-line argument. The argument is
 * hashed with PFWEncrypt.getMD5 and stored through UserService on the user found by login name
 * "admin". The process exits with 0 on success, or with 1 on a wrong argument count or a failed
 * update.
 */
package org.zalvavio.framework.command;

import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.utils.PFWEncrypt;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ResetPassword {

	public static void main(String[] args) {
		if (args.length == 1) {
			String password=PFWEncrypt.getMD5(args[0]);
			ApplicationContext ctx = new ClassPathXmlApplicationContext("/spring/applicationContext.xml");
			UserService userService=(UserService) ctx.getBean("UserServiceImpl");
			User user= userService.getUserByLoginName("admin");
			user.setPassword(password);
			try {
			    userService.update(user);
            }
            catch (Exception e) {
                System.err.println("重置密码失败，请重试或联系我们的技术支持部门！");
                System.exit(1);
            }
			System.out.println("用户[admin]的密码重置成功，请使用新密码["+args[0]+"]登录系统");
			System.exit(0);
		} else {
			System.out.println("请输入新密码！");
			System.exit(1);
		}
    }


}
