/*
 * Login is checked at two levels. First, the index action renders the login form to an anonymous
 * visitor. Second, the authenticationManager bean is called directly with tokens built as the
 * form's filter builds them. After login() sets the security context, the redirect the index
 * issues depends on the user: admin goes to certification, and a new user goes to the home page.
 * The user made for that last test is deleted in finally.
 */
package org.zalvavio.framework.web;

import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationManager;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.ui.WebAuthenticationDetails;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.test.ActionTestCase;
import org.zalvavio.framework.utils.PFWEncrypt;

/** Start and login: the login page, right and wrong password, home page and menu, logout. */
public class LoginTest extends ActionTestCase {

	public void testLoginPageShownToAnonymous() throws Exception {
		String html = run("/index.action");
		assertTrue(html, html.contains("j_spring_security_check"));
	}

	public void testRightPasswordAuthenticatesWrongPasswordIsRefused() {
		AuthenticationManager manager = (AuthenticationManager) applicationContext.getBean("authenticationManager");
		// admin123 is the password admin has in the test database, so this token must
		// authenticate.
		Authentication auth = manager.authenticate(formLogin("admin", "admin123"));
		assertTrue(auth.isAuthenticated());
		try {
			manager.authenticate(formLogin("admin", "wrong"));
			// fail throws an assertion error, which the BadCredentialsException catch below does
			// not swallow.
			fail("wrong password accepted");
		} catch (BadCredentialsException expected) {
		}
	}

	/** The token the login form's filter builds. */
	private UsernamePasswordAuthenticationToken formLogin(String name, String password) {
		UsernamePasswordAuthenticationToken token = new UsernamePasswordAuthenticationToken(name, password);
		// The session is created first so that WebAuthenticationDetails can record its id from the
		// request.
		request.getSession(true);
		token.setDetails(new WebAuthenticationDetails(request));
		return token;
	}

	public void testAdminWithoutCertificationIsSentToCertification() throws Exception {
		login("admin");
		run("/index.action");
		// Admin has no kept certification here, so the index redirects instead of rendering.
		assertEquals("/certification/certification.action", response.getRedirectedUrl());
	}

	public void testOtherUsersGoStraightToTheHomePage() throws Exception {
		UserService users = bean(UserService.class);
		User user = new User();
		user.setLoginName("test_index_user");
		user.setName("测试用户");
		// The password is stored as its MD5 digest, the form in which the program keeps passwords.
		user.setPassword(PFWEncrypt.getMD5("secret"));
		users.save(user);
		try {
			login("test_index_user");
			run("/index.action");
			assertEquals("/home!index.action", response.getRedirectedUrl());
		} finally {
			// The user is removed whether or not the redirect matched.
			users.deleteById(user.getId());
		}
	}
}
