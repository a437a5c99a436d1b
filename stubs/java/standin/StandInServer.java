/*
 * Stand-in for the app's backend servers (none can be reached here): one small HTTP server on
 * 127.0.0.1 on a free port. Each part adds its endpoints in a class of its own named
 * standin.<Part>Endpoints (see PARTS) implementing StandInServer.Endpoints; start() registers every
 * one that exists. Endpoints keep what is posted in store and answer from it. An endpoints class
 * points its backend's origin here with pointHost(origin): the app's Volley queues then send
 * requests for that origin to this server (HostMap, the host setting of lib.wacvolley).
 */
package standin;

import com.lanrovan.lib.wacvolley.toolbox.HostMap;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The parts whose endpoints class, standin.<Name>Endpoints, is registered when it exists. */
    static final String[] PARTS = {"PlatformCore", "PlatformNet", "PlatformWeb", "App", "Dijin", "Zenlatec", "Bbs", "Ebank", "Emaillogin",
            "Billimport", "Jalvotra", "Finance", "Djcube", "Login"};

    /** A part's endpoints: registers its handlers and points its hosts at the server. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** What is kept between calls (posted data, counters ...), by a key each part chooses. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    /** store key: the access tokens whose sign-in has ended (a Set of String); a call that brings one is refused with 5004. */
    public static final String ENDED_TOKENS = "ended_tokens";

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
    }

    /** Starts a server with every part's endpoints; its hosts point here until stop(). */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            for (String part : PARTS) {
                Class<?> endpoints;
                try {
                    endpoints = Class.forName("standin." + part + "Endpoints");
                } catch (ClassNotFoundException absent) {
                    continue;
                }
                ((Endpoints) endpoints.getDeclaredConstructor().newInstance()).register(server);
            }
            server.http.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** The base url, http://127.0.0.1:port. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Requests to origin (scheme://host[:port]) made through the app's Volley queues come here. */
    public void pointHost(String origin) {
        HostMap.put(origin, url());
    }

    /**
     * Adds a handler for method ("*" for any) and path; a path ending in "*" matches every path that
     * starts with what comes before it (see find for which handler answers).
     */
    public void on(String method, String path, Handler handler) {
        routes.add(new Object[]{method, path, handler});
    }

    public void stop() {
        HostMap.clear();
        http.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            Handler handler = find(call.method, call.path);
            Set<?> ended = (Set<?>) store.get(ENDED_TOKENS);
            reply = ended != null && ended.contains(call.header("accessToken")) ? Reply.json("{\"code\":5004,\"error\":\"登录已过期，请重新登录\"}")
                    : handler == null ? Reply.status(404, "no stand-in endpoint for " + call.method + " " + call.path)
                    : handler.handle(call);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** An exact path wins over a wildcard; of the wildcards, the longest prefix; then the first added. */
    private Handler find(String method, String path) {
        Object[] best = null;
        for (Object[] route : routes) {
            String routeMethod = (String) route[0];
            String routePath = (String) route[1];
            boolean pathMatches = routePath.endsWith("*")
                    ? path.startsWith(routePath.substring(0, routePath.length() - 1)) : path.equals(routePath);
            if (pathMatches && ("*".equals(routeMethod) || routeMethod.equalsIgnoreCase(method))) {
                if (!routePath.endsWith("*")) {
                    return (Handler) route[2];
                }
                if (best == null || routePath.length() > ((String) best[1]).length()) {
                    best = route;
                }
            }
        }
        return best == null ? null : (Handler) best[2];
    }

    /** One request: its method, path, query and form params, headers and body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            body = out.toByteArray();
            parseParams(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                try {
                    parseParams(text());
                } catch (IllegalArgumentException notAForm) {
                    // a raw body (an image) sent under the form type: its bytes are the call's body
                }
            }
        }

        private void parseParams(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** An answer: status, content type, body and extra headers. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** The start command's server: runs until the process ends, printing its url. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start();
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
