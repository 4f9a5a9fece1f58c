/*
 * Plugs user lookup into Spring Security as its UserDetailsService. loadUserByUsername fetches the
 * User by login name from the injected SecurityEntityManager. It then turns the names of every
 * authority under every role of that user into GrantedAuthority objects and stores them on the
 * User before returning it. The setter must be called before any lookup.
 */
package org.zalvavio.framework.service.security;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.User;
import org.springframework.dao.DataAccessException;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.GrantedAuthorityImpl;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.security.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring Security 的用户查询接口实现.
 */
@Transactional(readOnly=true)
public class UserDetailsSecutrityManager implements UserDetailsService {

    /**
	 * 获得各种资源对象对应的权限
	 *
	 */
	private SecurityEntityManager securityEntityManager;
	public void setSecurityEntityManager(
			SecurityEntityManager securityEntityManager) {
		this.securityEntityManager = securityEntityManager;
	}



    @Override
	public UserDetails loadUserByUsername(String userName)
    throws UsernameNotFoundException, DataAccessException {

        User user = securityEntityManager.findUserByLoginName(userName);
        // A null result means the login name is unknown; it becomes the UsernameNotFoundException
        // that the UserDetailsService contract uses for that case.
        if (user == null) {
            throw new UsernameNotFoundException("用户"+userName+" 不存在");
        }
        GrantedAuthority[] grantedAuths = obtainGrantedAuthorities(user);
        // The authorities are stored on the User itself, and that same object is returned as the
        // UserDetails.
        user.setAuthorities(grantedAuths);
        return user;
    }
    /**
     * 获得用户所有角色下的权限
     */
    private GrantedAuthority[] obtainGrantedAuthorities(User user) {
        // A set drops repeats: roles with authorities {A, B} and {B, C} give three entries, A, B
        // and C. A user with no roles, or only roles without authorities, gives an empty array.
        Set<GrantedAuthority> authSet = new HashSet<GrantedAuthority>();
       List<Role> roles = user.getRoleList();
       for (Role role : roles) {
				List<Authority> authorities = role.getAuthorityList();
				for (Authority authority : authorities) {
					authSet.add(new GrantedAuthorityImpl(authority.getName()));//加入具体权限
				}
        }
        // The array follows the set's iteration order, not the order of roles or authorities.
        return authSet.toArray(new GrantedAuthority[authSet.size()]);
    }
}
