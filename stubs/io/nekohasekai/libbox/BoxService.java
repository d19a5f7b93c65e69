// Stand-in for the sing-box core's Java binding (io.nekohasekai.libbox, not served by any registry);
// NOT the real core: it proxies nothing. It keeps the configuration and its running state, times URL
// tests with a direct HTTP request, and, while running, answers the Clash API delay request on the
// address the configuration names (experimental.clash_api.external_controller).
package io.nekohasekai.libbox;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One core instance made from one configuration. */
public class BoxService {
    private final JSONObject config;
    private volatile boolean running;
    private ServerSocket apiSocket;
    private Thread apiThread;

    BoxService(JSONObject config) {
        this.config = config;
    }

    public synchronized void start() throws Exception {
        if (running) return;
        JSONObject api = config.optJSONObject("experimental") == null ? null
                : config.optJSONObject("experimental").optJSONObject("clash_api");
        String controller = api == null ? "" : api.optString("external_controller", "");
        if (!controller.isEmpty()) {
            int colon = controller.lastIndexOf(':');
            String host = colon > 0 ? controller.substring(0, colon) : "127.0.0.1";
            int port = Integer.parseInt(controller.substring(colon + 1));
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new java.net.InetSocketAddress(InetAddress.getByName(host), port));
            apiSocket = socket;
            final String secret = api.optString("secret", "");
            apiThread = new Thread(() -> serveApi(socket, secret), "libbox-stand-in-clash-api");
            apiThread.setDaemon(true);
            apiThread.start();
        }
        running = true;
    }

    public synchronized void close() throws Exception {
        running = false;
        if (apiSocket != null) {
            try { apiSocket.close(); } catch (IOException ignored) { }
            apiSocket = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * URL test of one outbound: the delay in ms of a GET to {@code url}. The stand-in makes the
     * request directly (it proxies nothing); it throws when the tag is unknown or the request fails.
     */
    public long urlTest(String outboundTag, String url, int timeoutMs) throws Exception {
        if (!hasOutbound(outboundTag)) throw new Exception("outbound not found: " + outboundTag);
        long start = System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            if (code <= 0) throw new IOException("no response");
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) in.close();
        } finally {
            connection.disconnect();
        }
        return Math.max(1L, (System.nanoTime() - start) / 1_000_000L);
    }

    private boolean hasOutbound(String tag) {
        JSONArray outbounds = config.optJSONArray("outbounds");
        if (outbounds == null) return false;
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.optJSONObject(i);
            if (outbound != null && tag.equals(outbound.optString("tag"))) return true;
        }
        return false;
    }

    private void serveApi(ServerSocket socket, String secret) {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10_000);
                answer(client, secret);
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private void answer(Socket client, String secret) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = reader.readLine();
        if (requestLine == null) return;
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "/";
        int status;
        String body;
        if (!secret.isEmpty() && !("Bearer " + secret).equals(headers.get("authorization"))) {
            status = 401;
            body = "{\"message\":\"Unauthorized\"}";
        } else {
            String path = target;
            Map<String, String> query = new HashMap<>();
            int q = target.indexOf('?');
            if (q >= 0) {
                path = target.substring(0, q);
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            if (path.startsWith("/proxies/") && path.endsWith("/delay")) {
                String tag = URLDecoder.decode(path.substring("/proxies/".length(), path.length() - "/delay".length()), "UTF-8");
                int timeout = 5000;
                try { timeout = Integer.parseInt(query.getOrDefault("timeout", "5000")); } catch (NumberFormatException ignored) { }
                if (!hasOutbound(tag)) {
                    status = 404;
                    body = "{\"message\":\"Resource not found\"}";
                } else {
                    try {
                        long delay = urlTest(tag, query.getOrDefault("url", ""), timeout);
                        status = 200;
                        body = "{\"delay\":" + delay + "}";
                    } catch (Exception e) {
                        status = 504;
                        body = "{\"message\":\"Timeout\"}";
                    }
                }
            } else if (path.equals("/") || path.equals("/version")) {
                status = 200;
                body = "{\"version\":\"libbox stand-in\"}";
            } else {
                status = 404;
                body = "{\"message\":\"Resource not found\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
