package org.zalvavio.framework.utils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.core.io.Resource;

public class PFWAccredit {
	public void init() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d = null;
		Properties prop = new Properties();
        InputStream is = null;
		try {
			is = this.getClass().getResourceAsStream("/spring/pfw-info.properties");
			prop.load(is);
			if (is != null)
				is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String pfw = prop.getProperty("pfw");
		String pfw_author = prop.getProperty("pfw.author");
		String pfw_copyright = prop.getProperty("pfw.copyright");
		String pfw_deadline = prop.getProperty("pfw.deadline");
		String pfw_key = prop.getProperty("pfw.key");
		try {
			d = sdf.parse(pfw_deadline);
		} catch (Exception e) {
		}
		String key = PFWEncrypt.getMD5(pfw_copyright + pfw_deadline + "SALT_PLACEHOLDER");
		// accredit changes only when the deadline parsed as yyyyMMdd; a missing or malformed
		// deadline leaves its earlier value.
		if(d!=null)
		  accredit=StringUtils.equals(key, pfw_key) && System.currentTimeMillis() < d.getTime();
		if(StringUtils.isEmpty(pfw_deadline)||!accredit){
    		try {
    			FileSystemResourceLoader loader = new FileSystemResourceLoader();  
    			Resource resource=loader.getResource("classpath:system.properties");
    			is= resource.getInputStream();
    			// Loaded into the same Properties, so keys absent from the second file keep their
    			// first-file values.
    			prop.load(is);
    			if (is != null)
    				is.close();
    		} catch (Exception e) {
    		}
    		pfw_copyright = prop.getProperty("pfw.copyright");
    		pfw_deadline = prop.getProperty("pfw.deadline");
    		try {
    			d = sdf.parse(pfw_deadline);
    		} catch (Exception e) {
    		}
    		pfw_key = prop.getProperty("pfw.key");
    		key = PFWEncrypt.getMD5(pfw_copyright + pfw_deadline + "SALT_PLACEHOLDER");
    		if(d!=null)
      		  accredit=StringUtils.equals(key, pfw_key) && System.currentTimeMillis() < d.getTime();
		}
		System.out.println("==========================================================");
		System.out.println("系统:"+pfw);
		System.out.println("作者:"+pfw_author);
		System.out.println("授权:"+pfw_copyright);
		System.out.println("期限:"+pfw_deadline);
		System.out.println("密钥:"+pfw_key);
		
		// These notices reflect the last check made, which may come from either file.
		if (d != null && System.currentTimeMillis() > d.getTime()) {
			System.out.println("授权过期");
		}
		if(!StringUtils.equals(key, pfw_key)){
			System.out.println("密钥错误");	
		}
		System.out.println("==========================================================");
	}
	public static boolean accredit=false;
	/**
	 * Re-runs init on every call until the check succeeds. Once the flag is true it is returned
	 * without rechecking, even after the deadline passes.
	 */
	public static boolean isAccredit(){
		if(!accredit){
			PFWAccredit pfwAccredit = new PFWAccredit();
			pfwAccredit.init();
		}
		return accredit;
	}
	/**
	 * Prints the deadline's epoch time, the current time and whether the deadline is still ahead.
	 * It then prints the key a matching properties file would need, and runs init.
	 */
	public static void main(String[] args) {
		String pfw_copyright="张三";
		String pfw_deadline="20120101";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		try {
			Date d=sdf.parse(pfw_deadline);
			System.out.println(d.getTime()+"="+System.currentTimeMillis()+"="+(System.currentTimeMillis()<d.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String pfw_key=PFWEncrypt.getMD5(pfw_copyright+pfw_deadline+"SALT_PLACEHOLDER");
		System.out.println(pfw_key);
		PFWAccredit pfwAccredit=new PFWAccredit();
		pfwAccredit.init();
	}
}
