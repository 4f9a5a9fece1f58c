/*
 * Page-caching filter that uses an injected Ehcache instead of looking one up by name, and keys
 * cached pages by HTTP method, request URI and query string.
 */
package org.zalvavio.framework.core.cache;

import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.constructs.blocking.BlockingCache;

import org.apache.commons.lang.StringUtils;

public class PfwPageCachingFilter extends CachingFilter {

	private Ehcache pageCache;
    /**
     * The cache name: SimplePageCachingFilter.
     */
    public static final String DEFAULT_CACHE_NAME = "SimplePageCachingFilter";
    
	
	public void setPageCache(Ehcache pageCache) {
		this.pageCache = pageCache;
	}

	@Override
	protected String calculateKey(HttpServletRequest httpRequest) {
		// The parts are joined with no separator: GET on /app/list.do with query p=2 gives
		// GET/app/list.dop=2, and with no query gives GET/app/list.do.
		StringBuffer stringBuffer = new StringBuffer();
		String ps = httpRequest.getQueryString();
		if(StringUtils.isEmpty(ps)){
			ps = "";
		}
		stringBuffer.append(httpRequest.getMethod())
				.append(httpRequest.getRequestURI())
				.append(ps);
		String key = stringBuffer.toString();
		return key;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected BlockingCache initCache() {
		// A cache that is not yet a BlockingCache is wrapped and swapped into its CacheManager,
		// then the decorated cache is read back by name into blockingCache; the class lock keeps
		// two filter instances from wrapping it twice.
		synchronized (getClass()) {
			BlockingCache newBlockingCache = null;
            if (!(pageCache instanceof BlockingCache)) {
                newBlockingCache = new BlockingCache(pageCache); 
                pageCache.getCacheManager().replaceCacheWithDecoratedCache(pageCache, newBlockingCache);
            }

            blockingCache = (BlockingCache) pageCache.getCacheManager().getEhcache(pageCache.getName());
            return  newBlockingCache;
		}
	}

	protected void doInit(FilterConfig filterConfig) throws Exception {
		
		
	}

}
