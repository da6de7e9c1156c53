/*
 * Stand-in for the TV station's servers, written for this project from the app's calls. One
 * in-process HTTP server on 127.0.0.1, ports 8888 (portal JSON and interfaces), 9080 (video XML
 * feeds) and 80 (downloads); stubs/hosts points the app's host names here. Files come from
 * stubs/data by their path; the interfaces keep users, comments, votes and tips in memory.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Answers the app's HTTP requests from files under stubs/data and from state kept in memory. Every
 * request goes through handle. Paths containing /interface/ become a parameter map, taken from the
 * query string, or from the multipart body for pubBaoliao.jsp. answer dispatches that map by the
 * last path segment and returns JSON carrying state and err. Other paths are served from uploaded
 * documents or disk files, and list7.txt gets the published tips appended. handle and start are
 * static synchronized, so all three servers share the static maps and take requests one at a time;
 * vote counts are seeded from the topic documents on first use.
 */
public class PortalServer {

	/**
	 * Relative, so it resolves against the process's working directory.
	 */
	static final File DATA = new File("stubs/data");
	/**
	 * Its path part equals the dir used in publish, so URLs written into tips lead back to the
	 * uploaded map.
	 */
	static final String JSON_URL = "http://www.tvstation.example:8888/portal/data/json/";
	private static boolean started;

	static class User {
		int id;
		String name, password, phone;
	}

	/**
	 * Keyed by id, in insertion order, so the login and name scans see older users first.
	 */
	private static final Map<Integer, User> users = new LinkedHashMap<>();
	private static final Map<Integer, JsonArray> comments = new HashMap<>();
	/**
	 * Topic id to option id to current count.
	 */
	private static final Map<Integer, Map<Integer, Integer>> votes = new HashMap<>();
	/**
	 * Holds "topic:userId" keys, so a user votes once per topic: user 1 on topic 5 adds "5:1".
	 */
	private static final Set<String> voters = new HashSet<>();
	/**
	 * Each tip is a copy of its detail document without imgs and with a url, appended to list7.txt
	 * in publish order.
	 */
	private static final JsonArray tips = new JsonArray();
	/** Documents and pictures added by uploaded tips, by their path. */
	private static final Map<String, byte[]> uploaded = new HashMap<>();

	/** Starts the server once; a second call, or one from another class loader, leaves it be. */
	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		try {
			// A BindException on any port ends the loop, so later ports and the demo user are
			// skipped.
			for (int port : new int[] { 8888, 9080, 80 }) {
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				server.createContext("/", PortalServer::handle);
				server.start();
			}
			// With no users yet this user gets id 1.
			addUser("demo", "123456", "13800000000");
		} catch (BindException alreadyRunning) {
			// another copy of the stand-in serves these ports
		}
		// Set even after a BindException, so later calls never try the ports again.
		started = true;
	}

	private static synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().trim();
		try {
			// Only the last segment names the interface, so any directory before it gives the same
			// answer.
			if (path.contains("/interface/")) {
				String name = path.substring(path.lastIndexOf('/') + 1);
				// Only pubBaoliao.jsp reads the body; every other interface takes its parameters
				// from the query string, even on a POST.
				Map<String, String> params = name.equals("pubBaoliao.jsp") ? multipart(ex)
						: query(ex.getRequestURI().getRawQuery());
				send(ex, 200, new Gson().toJson(answer(name, params)).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/portal/data/json/list7.txt")) {
				JsonObject list = readJson(path);
				for (JsonElement tip : tips) {
					list.getAsJsonArray("content").add(tip);
				}
				send(ex, 200, list.toString().getBytes(StandardCharsets.UTF_8));
			} else if (uploaded.containsKey(path)) {
				send(ex, 200, uploaded.get(path));
			} else {
				File file = new File(DATA, path);
				if (file.isFile()) {
					send(ex, 200, Files.readAllBytes(file.toPath()));
				} else {
					send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (RuntimeException e) {
			send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Object answer(String name, Map<String, String> p) throws IOException {
		// Either spelling of the id is accepted; an absent or non-numeric one gives -1, which
		// matches no user.
		User user = users.get(toInt(p.containsKey("userID") ? p.get("userID") : p.get("userid")));
		switch (name) {
		case "loginInterface.jsp":
			for (User u : users.values()) {
				if (u.name.equals(p.get("username")) && u.password.equals(p.get("password"))) {
					JsonObject ok = state(0, "登录成功");
					ok.addProperty("userid", u.id);
					return ok;
				}
			}
			return state(1, "用户名或密码错误");
		case "regInterface2.jsp":
			if (isEmpty(p.get("username")) || isEmpty(p.get("password"))) {
				return state(2, "用户名和密码不能为空");
			}
			if (findByName(p.get("username")) != null) {
				return state(1, "用户名已存在");
			}
			addUser(p.get("username"), p.get("password"), p.get("phone"));
			return state(0, "注册成功");
		// Sets the password of the first user whose phone matches to the request's newpassword;
		// users without a phone are skipped.
		case "getPassword.jsp":
			for (User u : users.values()) {
				if (u.phone != null && u.phone.equals(p.get("phone"))) {
					u.password = p.get("newpassword");
					return state(0, "密码已重置为手机号后6位");
				}
			}
			return state(1, "该手机号未注册");
		case "editUsername.jsp":
		case "editPhone.jsp":
		case "editPassword.jsp":
			return edit(name, user, p);
		case "pinglun.jsp":
			if (user == null) {
				return state(100, "用户不存在");
			}
			if (isEmpty(p.get("content"))) {
				return state(1, "评论内容不能为空");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("username", user.name);
			comment.addProperty("title", p.get("title"));
			comment.addProperty("content", p.get("content"));
			comment.addProperty("time", now());
			// Comments are grouped under resourceID, but read back under the id parameter of
			// pinglunGet.jsp.
			comments.computeIfAbsent(toInt(p.get("resourceID")), k -> new JsonArray()).add(comment);
			return state(0, "评论成功");
		case "pinglunGet.jsp":
			// An unknown id yields an empty list that is not stored.
			return content(comments.getOrDefault(toInt(p.get("id")), new JsonArray()));
		case "toupiao.jsp":
			return vote(user, toInt(p.get("id")), toInt(p.get("optionid")));
		case "toupiaoResult.jsp":
			return content(results(toInt(p.get("id"))));
		case "pubBaoliao.jsp":
			return publish(user, p);
		default:
			return state(404, "没有这个接口");
		}
	}

	private static JsonObject edit(String name, User user, Map<String, String> p) {
		if (user == null) {
			return state(100, "用户不存在");
		}
		if (name.equals("editUsername.jsp")) {
			User other = findByName(p.get("username"));
			// Keeping one's own name passes; a name held by another user, or a blank one, fails.
			if (isEmpty(p.get("username")) || (other != null && other != user)) {
				return state(1, "用户名不可用");
			}
			user.name = p.get("username");
		} else if (name.equals("editPhone.jsp")) {
			// Exactly eleven digits, e.g. 13800000000.
			if (p.get("phone") == null || !p.get("phone").matches("\\d{11}")) {
				return state(1, "手机号格式不对");
			}
			user.phone = p.get("phone");
		} else {
			if (!user.password.equals(p.get("password"))) {
				return state(2, "原密码错误");
			}
			user.password = p.get("newpassword");
		}
		return state(0, "修改成功");
	}

	/** Counts one vote of a user on a topic; the options and their first counts come from the topic's document. */
	private static JsonObject vote(User user, int topic, int option) throws IOException {
		if (user == null) {
			return state(100, "用户不存在");
		}
		// The option check runs before the voter is recorded, so a bad option does not use up the
		// user's vote.
		Map<Integer, Integer> counts = counts(topic);
		if (!counts.containsKey(option)) {
			return state(1, "没有这个选项");
		}
		if (!voters.add(topic + ":" + user.id)) {
			return state(2, "您已经投过票了");
		}
		counts.merge(option, 1, Integer::sum);
		return state(0, "投票成功");
	}

	/**
	 * Counts are built once per topic and then cached; a topic without a document caches an empty
	 * map, so every option on it is refused.
	 */
	private static Map<Integer, Integer> counts(int topic) throws IOException {
		Map<Integer, Integer> counts = votes.get(topic);
		if (counts == null) {
			counts = new LinkedHashMap<>();
			for (JsonElement e : options(topic)) {
				JsonObject o = e.getAsJsonObject();
				counts.put(o.get("toupiao_id").getAsInt(), o.get("toupiao_count").getAsInt());
			}
			votes.put(topic, counts);
		}
		return counts;
	}

	private static JsonArray options(int topic) throws IOException {
		File doc = new File(DATA, "portal/data/json/detail_" + topic + ".txt");
		// A missing document or a document without a toupiao field both yield no options.
		if (!doc.isFile()) {
			return new JsonArray();
		}
		JsonElement options = readJson("/portal/data/json/detail_" + topic + ".txt").get("toupiao");
		return options == null ? new JsonArray() : options.getAsJsonArray();
	}

	private static JsonArray results(int topic) throws IOException {
		Map<Integer, Integer> counts = counts(topic);
		JsonArray list = new JsonArray();
		// Rows follow the document's option order, with counts from the cached map.
		for (JsonElement e : options(topic)) {
			JsonObject o = e.getAsJsonObject();
			JsonObject r = new JsonObject();
			r.addProperty("title", o.get("toupiao_value").getAsString());
			r.addProperty("count", counts.get(o.get("toupiao_id").getAsInt()));
			r.addProperty("optionid", o.get("toupiao_id").getAsInt());
			r.addProperty("pic", o.get("toupiao_pic").getAsString());
			list.add(r);
		}
		return list;
	}

	/** Adds an uploaded tip, with its picture and a detail document, to the tip-off list. */
	private static JsonObject publish(User user, Map<String, String> p) {
		if (user == null) {
			return state(100, "请先登录");
		}
		String text = p.get("content");
		if (isEmpty(text)) {
			return state(1, "爆料内容不能为空");
		}
		// The first tip gets 7001, the second 7002; the id also names its detail and picture
		// paths.
		int id = 7000 + tips.size() + 1;
		String dir = "/portal/data/json/";
		JsonObject doc = new JsonObject();
		// Titles keep the first 20 characters of the text.
		doc.addProperty("title", text.length() > 20 ? text.substring(0, 20) : text);
		doc.addProperty("desc", text);
		doc.addProperty("lastUpdate", now());
		doc.addProperty("detailID", id);
		JsonArray imgs = new JsonArray();
		if (p.containsKey("pic")) {
			String pic = JSON_URL + "upload_" + id + ".jpg";
			// The picture arrived as ISO-8859-1 characters, one per byte, so this recovers the
			// original bytes.
			uploaded.put(dir + "upload_" + id + ".jpg", p.get("pic").getBytes(StandardCharsets.ISO_8859_1));
			JsonObject img = new JsonObject();
			img.addProperty("picid", id);
			img.addProperty("showname", "");
			img.addProperty("smallpic", pic);
			img.addProperty("medpic", pic);
			img.addProperty("oripic", pic);
			imgs.add(img);
			doc.addProperty("smallImgs", pic);
		}
		doc.add("imgs", imgs);
		uploaded.put(dir + "detail_" + id + ".txt", doc.toString().getBytes(StandardCharsets.UTF_8));
		// The list entry is a separate copy, so dropping imgs from it leaves doc untouched.
		JsonObject tip = doc.deepCopy();
		tip.remove("imgs");
		tip.addProperty("url", JSON_URL + "detail_" + id + ".txt");
		tips.add(tip);
		return state(0, "爆料成功，感谢您的参与");
	}

	private static void addUser(String name, String password, String phone) {
		User u = new User();
		// Users are never removed, so size + 1 gives each a new id.
		u.id = users.size() + 1;
		u.name = name;
		u.password = password;
		u.phone = phone;
		users.put(u.id, u);
	}

	private static User findByName(String name) {
		for (User u : users.values()) {
			// A null name matches nobody, so the result is null.
			if (u.name.equals(name)) {
				return u;
			}
		}
		return null;
	}

	/**
	 * state 0 means success; 100 here means no such user, and other codes are per interface.
	 */
	private static JsonObject state(int state, String err) {
		JsonObject o = new JsonObject();
		o.addProperty("state", state);
		o.addProperty("err", err);
		return o;
	}

	private static JsonObject content(JsonArray list) {
		JsonObject o = new JsonObject();
		o.add("content", list);
		return o;
	}

	private static JsonObject readJson(String path) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, path).toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null) {
			// Pairs without '=' or with an empty key are skipped; only values are URL-decoded, and
			// a repeated key keeps its last value.
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	/** Text fields of a multipart body as UTF-8; file fields keep their bytes as ISO-8859-1 chars. */
	private static Map<String, String> multipart(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return params;
		}
		// ISO-8859-1 maps each byte to one char, so binary file fields pass through unchanged.
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		// the boundary ends at the next parameter (httpmime adds "; charset=UTF-8")
		for (String part : body.split("--" + type.substring(b + 9).split(";")[0].trim())) {
			int split = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			// Skips the preamble, the closing "--" piece and parts whose name= lies in the data
			// rather than the headers.
			if (split < 0 || name < 0 || name > split) {
				continue;
			}
			String key = part.substring(name + 6, part.indexOf('"', name + 6));
			// The last two chars dropped are the CRLF before the next boundary.
			String value = part.substring(split + 4, part.length() - 2);
			boolean file = part.substring(0, split).contains("filename=");
			// Text fields are turned back into bytes and decoded as UTF-8, so Chinese text
			// survives.
			params.put(key, file ? value
					: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		// HttpServer treats length 0 as chunked, so an empty file ends with no bytes written and
		// the stream closed.
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static int toInt(String s) {
		try {
			// Both a null string and a non-number throw a RuntimeException, mapped to -1.
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String now() {
		// Minutes precision, in the server's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
	}
}
