// Part of the stand-in servers (ContentServer, BillingServer): reading requests and sending
// JSON answers and the placeholder media files of stubs/standin/media/.

package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

final class Http {

    private Http() {
    }

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static String read(InputStream in) throws IOException {
        return new String(bytes(in), "UTF-8");
    }

    // the fields of a form-encoded request body
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    // the last path segment, e.g. the number of /bill/{number}
    static String last(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static void json(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.toString().getBytes("UTF-8"));
    }

    // GET /media/<name>: a file of stubs/standin/media/, or 404
    static void media(HttpExchange exchange) throws IOException {
        String name = last(exchange);
        InputStream in = Http.class.getResourceAsStream("media/" + name);
        if (in == null || name.isEmpty()) {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".webm") ? "video/webm" : "application/octet-stream";
        send(exchange, 200, type, bytes(in));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
