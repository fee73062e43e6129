package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend, which can't be reached here: every
 * https://*.example/.../api/v1/... URL (http:// for version_info) and Constants.API_URL. The app
 * keeps its URLs; the JVM's proxy properties (useAsProxy) send them here, and requests are routed
 * on the last path segment, whatever the host.
 *
 * Answers come from the editable files in stubs/server/data: NAME.json is the answer of endpoint
 * NAME as it stands, read at each request; `updates` joins versions.json (each data set's version:
 * raise one and the app downloads that set again) and images.json. update_token keeps the posted
 * fcm_token (tokenOf) and answers the user. Every request but version_info must carry the form
 * fields user_id and rec_token of a user in users.json, else 401; unknown paths are 404. A user_id
 * that arrives over plain http is noted (cleartextCredentials).
 *
 * Plain http arrives in proxy form on port(). https arrives as `CONNECT backend.example:443` on
 * the tunnel port, which pipes the bytes to an HttpsServer with the same handler and the
 * certificate in stubs/server/backend.jks for each of the app's hosts (also the client's trust
 * store, password changeit).
 *
 * Start from the repository root: java stubs/server/backend/BackendServer.java PORT
 * (http proxy on PORT, CONNECT on PORT+1; it prints both). In process: start(0), then useAsProxy().
 */
public class BackendServer {
    private static final Path STORE = Paths.get("stubs", "server", "backend.jks");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final List<String> FILES = List.of("donors", "hospitals", "emergency", "doctors", "tips",
            "tourism", "train_timing", "institutions", "organisations", "bus_schedule", "vehicles", "workers",
            "shops", "politicians", "news", "notifications", "feedbacks", "version_info");
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final Path data;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> cleartext = ConcurrentHashMap.newKeySet();
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnel;

    private BackendServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("http proxy 127.0.0.1:" + server.port() + ", https (CONNECT) proxy 127.0.0.1:" + server.tunnel.getLocalPort());
    }

    /**
     * port 0 takes free ports; otherwise CONNECT is served on port + 1.
     */
    public static BackendServer start(int port) throws Exception {
        return start(port, Paths.get("stubs", "server", "data"));
    }

    public static BackendServer start(int port, Path data) throws Exception {
        BackendServer server = new BackendServer(data);
        InetAddress loopback = InetAddress.getLoopbackAddress();

        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(STORE)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);

        server.http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.https.createContext("/", server::handle);
        server.https.start();
        server.tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, loopback);
        daemon(server::accept);
        return server;
    }

    public void stop() throws IOException {
        http.stop(0);
        https.stop(0);
        tunnel.close();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Sends this JVM's HttpURLConnection traffic, http and https, through this server and makes
     * it trust the server's certificate. Call before the first https connection.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", STORE.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
    }

    /**
     * The fcm_token last posted to update_token for that user, or null.
     */
    public String tokenOf(String userId) {
        return tokens.get(userId);
    }

    /**
     * The endpoints that were sent a user_id over plain http, where anyone on the path can read it.
     */
    public Set<String> cleartextCredentials() {
        return cleartext;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        Map<String, String> user = user(form.get("user_id"), form.get("rec_token"));
        if (!(exchange instanceof HttpsExchange) && form.containsKey("user_id")) {
            cleartext.add(name);
        }

        String body;
        if (!FILES.contains(name) && !name.equals("updates") && !name.equals("update_token")) {
            body = null;
            exchange.sendResponseHeaders(404, -1);
        } else if (user == null && !name.equals("version_info")) {
            body = null;
            exchange.sendResponseHeaders(401, -1);
        } else if (name.equals("updates")) {
            body = "{\"versions\":" + read("versions") + ",\"images\":" + read("images") + "}";
        } else if (name.equals("update_token")) {
            String token = form.getOrDefault("fcm_token", "");
            tokens.put(user.get("user_id"), token);
            StringBuilder json = new StringBuilder("{");
            for (Map.Entry<String, String> field : user.entrySet()) {
                if (!field.getKey().equals("rec_token")) {
                    json.append('"').append(field.getKey()).append("\":\"").append(field.getValue()).append("\",");
                }
            }
            body = json.append("\"fcm_token\":\"").append(token.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}").toString();
        } else {
            body = read(name);
        }

        if (body != null) {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    /**
     * The users.json entry with this user_id and rec_token (its string fields), or null.
     */
    private Map<String, String> user(String userId, String recToken) throws IOException {
        for (Matcher object = OBJECT.matcher(read("users")); object.find(); ) {
            Map<String, String> user = new LinkedHashMap<>();
            for (Matcher field = FIELD.matcher(object.group()); field.find(); ) {
                user.put(field.group(1), field.group(2));
            }
            if (user.get("user_id").equals(userId) && user.get("rec_token").equals(recToken)) {
                return user;
            }
        }
        return null;
    }

    private String read(String name) throws IOException {
        return Files.readString(data.resolve(name + ".json"));
    }

    private void accept() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                daemon(() -> connect(client));
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    /**
     * Reads the CONNECT request up to its blank line, answers 200, then pipes both ways to the
     * HttpsServer until either side closes.
     */
    private void connect(Socket client) {
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            int last = 0, c;
            while ((c = in.read()) != -1 && !(c == '\n' && last == '\n')) {
                if (c != '\r') {
                    last = c;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    in.transferTo(target.getOutputStream());
                    target.shutdownOutput();
                } catch (IOException e) {
                    // the other direction closed both sockets
                }
            });
            target.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // a side closed mid-copy
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }
}
