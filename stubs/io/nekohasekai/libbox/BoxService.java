// Stand-in for the sing-box core's Java binding (io.nekohasekai.libbox, not served by any registry);
// NOT the real core: it proxies nothing. It keeps the configuration and its running state, times URL
// tests with a direct HTTP request, and, while running, answers the Clash API delay request on the
// address the configuration names (experimental.clash_api.external_controller). It writes its own log
// lines to log.output at or above log.level, in sing-box's line format.
package io.nekohasekai.libbox;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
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
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** One core instance made from one configuration. */
public class BoxService {
    private static final String[] LEVELS = {"trace", "debug", "info", "warn", "error", "fatal", "panic"};
    private static final int DEBUG = 1, INFO = 2, ERROR = 4;

    private final JSONObject config;
    private volatile boolean running;
    private ServerSocket apiSocket;
    private Thread apiThread;
    /** The log file, or null when the log is off (disabled, no output, or a level such as "none"). */
    private final File logFile;
    private final int logLevel;
    private final boolean logTime;

    BoxService(JSONObject config) {
        this.config = config;
        JSONObject log = config.optJSONObject("log");
        String output = log == null || log.optBoolean("disabled") ? "" : log.optString("output", "");
        logLevel = Arrays.asList(LEVELS).indexOf(log == null ? "info" : log.optString("level", "info"));
        logFile = output.isEmpty() || logLevel < 0 ? null : new File(output);
        logTime = log != null && log.optBoolean("timestamp");
    }

    public synchronized void start() throws Exception {
        if (running) return;
        JSONObject api = config.optJSONObject("experimental") == null ? null
                : config.optJSONObject("experimental").optJSONObject("clash_api");
        String controller = api == null ? "" : api.optString("external_controller", "");
        try {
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
        } catch (Exception e) {
            log(ERROR, "start service: clash-api " + controller + ": " + e);
            throw e;
        }
        for (String key : new String[] {"inbounds", "outbounds"}) {
            JSONArray list = config.optJSONArray(key);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    log(INFO, key.substring(0, key.length() - 1) + "/" + item.optString("type") + "[" + item.optString("tag") + "]: started");
                }
            }
        }
        log(INFO, "sing-box started");
        running = true;
    }

    public synchronized void close() throws Exception {
        running = false;
        if (apiSocket != null) {
            try { apiSocket.close(); } catch (IOException ignored) { }
            apiSocket = null;
        }
        log(INFO, "sing-box stopped");
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * URL test of one outbound: the delay in ms of a GET to {@code url}. The stand-in makes the
     * request directly (it proxies nothing); it throws when the tag is unknown or the request fails.
     */
    public long urlTest(String outboundTag, String url, int timeoutMs) throws Exception {
        JSONObject outbound = outbound(outboundTag);
        String name = "outbound/" + (outbound == null ? "" : outbound.optString("type")) + "[" + outboundTag + "]: URL test " + url;
        try {
            long delay = delay(outboundTag, url, timeoutMs);
            log(INFO, name + ": " + delay + "ms");
            return delay;
        } catch (Exception e) {
            log(ERROR, name + ": " + e.getMessage());
            throw e;
        }
    }

    private long delay(String outboundTag, String url, int timeoutMs) throws Exception {
        if (outbound(outboundTag) == null) throw new Exception("outbound not found: " + outboundTag);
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

    private JSONObject outbound(String tag) {
        JSONArray outbounds = config.optJSONArray("outbounds");
        if (outbounds == null) return null;
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.optJSONObject(i);
            if (outbound != null && tag.equals(outbound.optString("tag"))) return outbound;
        }
        return null;
    }

    /** Appends a line to the log file when {@code level} is at or above the configured level. */
    private synchronized void log(int level, String message) {
        if (logFile == null || level < logLevel) return;
        String time = logTime ? new SimpleDateFormat("Z yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " : "";
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(time + LEVELS[level].toUpperCase(Locale.US) + " " + message + "\n");
        } catch (IOException ignored) {
            // A log that can't be written is skipped, as the core does.
        }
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
                if (outbound(tag) == null) {
                    status = 404;
                    body = "{\"message\":\"Resource not found\"}";
                } else {
                    try {
                        long delay = delay(tag, query.getOrDefault("url", ""), timeout);
                        log(DEBUG, "clash-api: delay " + tag + ": " + delay + "ms");
                        status = 200;
                        body = "{\"delay\":" + delay + "}";
                    } catch (Exception e) {
                        log(ERROR, "clash-api: delay " + tag + ": " + e.getMessage());
                        // Every failure answers 504 here; the core keeps 504 for timeouts and
                        // answers 503 for other errors.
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
