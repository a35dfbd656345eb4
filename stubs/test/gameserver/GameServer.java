/*
 * Stand-in for the game's servers (not this project's code): one small HTTP server on a free
 * loopback port, for the tests and the start example. /login exchanges an SDK session id for a
 * uid, /order gives an order id and the MD5 sign of the posted fields, /adtracking names the
 * ad-tracking plugin that the server was started with.
 */
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Serves three form-POST endpoints on a free loopback port, so callers build addresses with url.
 * serve decodes each body into a key-sorted TreeMap, hands it to a handler and replies 200 with
 * its JSON. /login takes the uid from the first ten hex digits of the sid's MD5; /order signs the
 * sorted fields' toString with MD5 and rejects non-positive, missing or unparsable money.
 */
public class GameServer {
    private final HttpServer server;
    private final AtomicInteger orders = new AtomicInteger();
    /** The fields of the last order request. */
    public volatile TreeMap<String, String> lastOrder;

    public GameServer(final String adTrackingId) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/login", fields -> {
            String sid = fields.getOrDefault("sid", "");
            if (sid.isEmpty()) {
                return new JSONObject().put("status", "fail").put("data",
                        new JSONObject().put("error_no", "10").put("error", "sid is empty"));
            }
            String uid = md5(sid).substring(0, 10);
            return new JSONObject().put("status", "ok").put("common", new JSONObject().put("uid", uid))
                    .put("ext", "uid=" + uid);
        });
        serve("/order", fields -> {
            lastOrder = fields;
            double money;
            try {
                money = Double.parseDouble(fields.get("money"));
            } catch (RuntimeException e) {
                money = 0;
            }
            if (money <= 0) {
                return new JSONObject().put("status", "fail").put("data",
                        new JSONObject().put("error", "money must be positive"));
            }
            return new JSONObject().put("status", "ok").put("data", new JSONObject()
                    .put("order_id", "order" + orders.incrementAndGet())
                    .put("order_expand", new JSONObject().put("status", "ok").put("sign", md5(fields.toString()))));
        });
        serve("/adtracking", fields -> new JSONObject().put("status", "0").put("idSDK", adTrackingId));
        server.start();
    }

    public String url(String path) {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
                + path;
    }

    public void stop() {
        server.stop(0);
    }

    private interface Answer {
        JSONObject answer(TreeMap<String, String> fields) throws Exception;
    }

    /** Answers the form-encoded POSTs to path with JSON. */
    private void serve(String path, Answer answer) {
        server.createContext(path, ex -> {
            TreeMap<String, String> fields = new TreeMap<String, String>();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            byte[] reply;
            try {
                reply = answer.answer(fields).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IOException(e);
            }
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
