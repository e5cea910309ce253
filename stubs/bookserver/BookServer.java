/*
 * Stand-in for the book server: a small working replacement that runs on this machine, on the JDK's
 * com.sun.net.httpserver alone, with its state in memory (accounts, and the books given to each
 * phone). It serves POST /quanozo-server/rest/api/service with the form fields that
 * com.quanozo.net.HttpTask sends; the field "method" names the operation (send, giftBook).
 * Start it with: java stubs/bookserver/BookServer.java [port]
 * The port is 8089 unless given, the one that the manifest's SERVER_URL names.
 */
package bookserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BookServer {
    public static final int PORT = 8089;

    private final Map<String, String> accounts = new HashMap<>();   // phone -> password
    private final Map<String, Set<String>> books = new HashMap<>(); // phone -> book codes given
    private final Random random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("book server on http://localhost:" + port + "/");
    }

    public static HttpServer start(int port) throws IOException {
        final BookServer bookServer = new BookServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/quanozo-server/rest/api/service", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] answer = bookServer.answer(form(body)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2)
                fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(field[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    synchronized String answer(Map<String, String> form) {
        String method = form.get("method");
        String phone = form.get("phone");
        if (!"send".equals(method) && !"giftBook".equals(method))
            return json(0, "10000001", "未知的操作", null);
        if (phone == null || !phone.matches("\\d{11}"))
            return json(0, "10001001", "手机号码格式错误", null);
        if ("send".equals(method))
            return json(1, "0", "验证码已发送", String.format("%06d", random.nextInt(1000000)));
        String bookCode = form.get("bookCode");
        if (bookCode == null || bookCode.isEmpty())
            return json(0, "10002001", "缺少绘本编号", null);
        if ("2".equals(form.get("type")))
            accounts.put(phone, form.get("password"));
        if (!accounts.containsKey(phone))
            return json(0, "10001008", "账号不存在，请注册", null);
        if (!books.containsKey(phone))
            books.put(phone, new HashSet<String>());
        if (!books.get(phone).add(bookCode))
            return json(0, "10002005", "已经领取过该绘本", null);
        return json(1, "0", "领取成功", null);
    }

    private static String json(int status, String code, String message, String num) {
        String data = num == null ? "" : ",\"data\":{\"num\":\"" + num + "\"}";
        return "{\"status\":" + status + ",\"code\":\"" + code + "\",\"message\":\"" + message + "\"" + data + "}";
    }
}
