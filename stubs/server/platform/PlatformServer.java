// Stand-in for the game platform's account server, which can't be had here: one small HTTP server
// on 127.0.0.1 with a free port, state in memory, every answer computed from the request.
// ct, ac, do and xiaohao come from the query, every other value from the form body.
package platform;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlatformServer {
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();               // phone or e-mail -> code sent
    private final Map<String, Map<String, String>> accounts = new HashMap<>(); // uid -> account
    private final Map<String, String> sessions = new HashMap<>();            // sessionid -> uid
    private final Map<String, List<Map<String, String>>> gifts = new HashMap<>(); // appid -> gifts
    private final Map<String, String> cards = new HashMap<>();               // uid/appid/gift id -> card number

    public PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addGift(String appid, String id, String name) {
        gifts.computeIfAbsent(appid, k -> new ArrayList<>()).add(map("id", id, "name", name));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> f = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] body = new Gson().toJson(answer(q.get("ct") + "/" + q.get("ac"), q, f)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String route, Map<String, String> q, Map<String, String> f) {
        Map<String, String> account = accounts.get(sessions.get(f.get("sessionid")));
        switch (route) {
            case "reg/sendsms":
                return sendCode(f.get("phone"), f.get("phone") != null && f.get("phone").matches("\\d{11}"), "0", "phone number must have 11 digits");
            case "reg/email_code":
                return sendCode(f.get("email"), f.get("email") != null && f.get("email").contains("@"), "2", "e-mail address must hold an @");
            case "reg/phone": {
                String phone = f.get("phone"), passwd = f.get("passwd");
                if (codes.get(phone) == null || !codes.get(phone).equals(f.get("code")) || passwd == null || passwd.isEmpty()) {
                    return reply("2", "message", "wrong code or empty password");
                }
                for (Map<String, String> a : accounts.values()) {
                    if (phone.equals(a.get("phone"))) return reply("3", "message", "phone already registered");
                }
                codes.remove(phone);
                String uid;
                do uid = String.valueOf(10000000 + random.nextInt(90000000)); while (accounts.containsKey(uid));
                accounts.put(uid, map("uid", uid, "user_name", phone, "password", passwd, "phone", phone, "vip", "0"));
                return reply("1", "message", "registered", "data", map("user_name", phone, "password", passwd));
            }
            case "login/null":
                if (!"1".equals(q.get("xiaohao"))) break;
                for (Map<String, String> a : accounts.values()) {
                    if (a.get("user_name").equals(f.get("user_name"))) {
                        return a.get("password").equals(f.get("password"))
                                ? reply("1", "data", map("uid", a.get("uid"), "username", a.get("user_name")))
                                : reply("0", "data", "wrong password");
                    }
                }
                return reply("0", "data", "no such user");
            case "login/xh_login": {
                String uid = f.get("small_uid");
                if (!accounts.containsKey(uid)) return reply("0", "message", "unknown uid");
                String sessionid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                sessions.put(sessionid, uid);
                return reply("1", "data", map("sessionid", sessionid, "uid", uid));
            }
            case "account/edit_passwd": {
                if (!"1".equals(q.get("do"))) break;
                String passwd = f.get("passwd");
                String reason = account == null ? "not logged in"
                        : !account.get("password").equals(f.get("old_passwd")) ? "old password is wrong"
                        : passwd == null || passwd.isEmpty() || !passwd.equals(f.get("re_passwd")) ? "new passwords are empty or differ"
                        : null;
                if (reason != null) return reply("0", "message", reason);
                account.put("password", passwd);
                return reply("1", "message", "password changed");
            }
            case "account/null": {
                if (account == null) break;
                Map<String, Object> data = new LinkedHashMap<>(account);
                data.remove("password");
                data.put("vip", map("level", account.get("vip"), "name", "VIP" + account.get("vip")));
                return reply("1", "data", data);
            }
            case "account/lb":
                if (account == null) break;
                return reply("1", "data", gifts.getOrDefault(f.get("appid"), new ArrayList<>()));
            case "account/get_lb":
                for (Map<String, String> gift : gifts.getOrDefault(f.get("appid"), new ArrayList<>())) {
                    if (account != null && gift.get("id").equals(f.get("lb_id"))) {
                        String card = cards.computeIfAbsent(account.get("uid") + "/" + f.get("appid") + "/" + gift.get("id"),
                                k -> String.format("%012d", Math.floorMod(random.nextLong(), 1_000_000_000_000L)));
                        return reply("1", "message", "gift claimed", "cord_no", card);
                    }
                }
                return reply("0", "message", "unknown gift");
        }
        return reply("0", "message", "unknown request");
    }

    private Map<String, Object> sendCode(String to, boolean valid, String failCode, String why) {
        if (!valid) return reply(failCode, "success", why);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(to, code);
        System.out.println("[platform] code for " + to + ": " + code);
        return reply("1", "success", "code sent");
    }

    /** The code last sent to a phone or e-mail address, as its owner would read it. */
    public synchronized String codeSentTo(String to) {
        return codes.get(to);
    }

    private static Map<String, Object> reply(String code, Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
