package org.zalvavio.stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the superior data-collection server (the province platform the schools report to):
 * a small HTTP server on the configured port that does the receiving side's work for the calls of
 * thread.MonitorTimer and TConnectionAction.
 * <ul>
 * <li>/sysadmin/dc/sign: a school signs in; the key (MD5 of "yxid,yxmc,ip,xtbbh,qdsj") is checked
 * and the sign-in is kept.</li>
 * <li>/sysadmin/dc/msg: answers the messages kept for the schools (page pn of size ps).</li>
 * <li>/sysadmin/dc/msg/add: the platform administrator leaves a message (xxbt, xxnr, cjr).</li>
 * <li>/{app}/datareport/doConnection: a lower-level deployment connects; it is kept when it names
 * its school.</li>
 * <li>/mcs/monitor/deploy!downLogFile.action: the monitoring platform receives a school's zipped log
 * (multipart part "file"), kept in the directory {@link #LOG_DIR}.</li>
 * </ul>
 * When the port is already served (another instance of the program runs), that server is used.
 */
public class SuperiorServer {

	/** Sign-ins and connections received, newest last. */
	public static final List<Map<String, String>> SIGNS = new ArrayList<Map<String, String>>();
	public static final List<Map<String, String>> CONNECTIONS = new ArrayList<Map<String, String>>();
	private static final List<Map<String, String>> MESSAGES = new ArrayList<Map<String, String>>();
	public static final File LOG_DIR = new File(System.getProperty("java.io.tmpdir"), "superior-server-logs");

	private final int port;
	private HttpServer server;

	public SuperiorServer(int port) {
		this.port = port;
	}

	public void start() {
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		} catch (Exception alreadyServed) {
			return;
		}
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					Map<String, String> p = params(ex);
					String answer = answer(ex.getRequestURI().getPath(), p);
					byte[] body = answer.getBytes("UTF-8");
					ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
					ex.sendResponseHeaders(200, body.length);
					OutputStream out = ex.getResponseBody();
					out.write(body);
					out.close();
				} catch (Exception e) {
					ex.close();
				}
			}
		});
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	static synchronized String answer(String path, Map<String, String> p) {
		if (path.equals("/mcs/monitor/deploy!downLogFile.action")) {
			return p.get("file") == null ? "失败" : "成功";
		}
		if (path.endsWith("/datareport/doConnection")) {
			if (p.get("schoolCode") == null || p.get("schoolCode").length() == 0) {
				return "{\"s\":false,\"m\":\"连接失败: 未提供学校代码\"}";
			}
			CONNECTIONS.add(p);
			return "{\"s\":true,\"m\":\"连接成功\"}";
		}
		if (path.equals("/sysadmin/dc/sign")) {
			String text = p.get("yxid") + "," + p.get("yxmc") + "," + p.get("ip") + "," + p.get("xtbbh") + "," + p.get("qdsj");
			if (!DigestUtils.md5Hex(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)).equals(p.get("key"))) {
				return body("1", "签到校验失败", null);
			}
			SIGNS.add(p);
			return body("0", "签到成功", null);
		}
		if (path.equals("/sysadmin/dc/msg/add")) {
			Map<String, String> msg = new LinkedHashMap<String, String>();
			msg.put("xxid", UUID.randomUUID().toString());
			msg.put("xxbt", p.get("xxbt"));
			msg.put("xxnr", p.get("xxnr"));
			msg.put("cjr", p.get("cjr"));
			msg.put("cjsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			msg.put("ydsj", "");
			MESSAGES.add(msg);
			return body("0", "消息已保存", null);
		}
		if (path.equals("/sysadmin/dc/msg")) {
			int ps = Integer.parseInt(p.get("ps"));
			int from = Math.min(MESSAGES.size(), (Integer.parseInt(p.get("pn")) - 1) * ps);
			return body("0", "成功", MESSAGES.subList(from, Math.min(MESSAGES.size(), from + ps)));
		}
		return body("1", "未知的请求: " + path, null);
	}

	private static String body(String c, String m, List<Map<String, String>> result) {
		JSONObject b = new JSONObject();
		b.put("c", c);
		b.put("m", m);
		if (result != null) {
			b.put("result", result);
		}
		JSONObject json = new JSONObject();
		json.put("BODY", b);
		return json.toString();
	}

	private static Map<String, String> params(HttpExchange ex) throws Exception {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> p = new LinkedHashMap<String, String>();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			String body = buf.toString("ISO-8859-1");
			for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
				int head = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
				if (head < 0 || !name.find()) {
					continue;
				}
				byte[] value = part.substring(head + 4, part.length() - 2).getBytes("ISO-8859-1");
				if (name.group(3) == null) {
					p.put(name.group(1), new String(value, "UTF-8"));
				} else {
					LOG_DIR.mkdirs();
					File file = new File(LOG_DIR, new File(new String(name.group(3).getBytes("ISO-8859-1"), "UTF-8")).getName());
					FileOutputStream out = new FileOutputStream(file);
					out.write(value);
					out.close();
					p.put(name.group(1), file.getPath());
				}
			}
		}
		String form = type.startsWith("multipart/form-data") ? "" : buf.toString("UTF-8");
		for (String pair : (form + (query == null ? "" : "&" + query)).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}
}
