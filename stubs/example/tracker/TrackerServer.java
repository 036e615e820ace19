// Stand-in for the tracker server that NavActivity polls (not reachable from here).
package example.tracker;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small HTTP server on 127.0.0.1 answering the real-time location request for the devices its
 * caller adds and moves: 200 with the device's position for a device it knows and the Cookie of
 * that device's session, 401 for another cookie, 404 for an unknown imei. Each request is logged
 * on one line under the tag "Tracker".
 */
public class TrackerServer {
    private static final String TAG = "Tracker";
    private final HttpServer server;
    private final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public TrackerServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rest/rms/device/realtime/location", this::location);
        server.start();
    }

    /**
     * The address to give the app as its tracker base URL.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Adds a device that answers to the session cookie, at a position, or with none when lat is
     * null (as for a device that has never reported one).
     */
    public void addDevice(String imei, String cookie, Double lat, Double lng) {
        JSONObject device = new JSONObject(true);
        device.put("imei", imei);
        device.put("deviceStatusBean", new JSONObject(true));
        devices.put(imei, device);
        sessions.put(imei, cookie);
        if (lat != null) {
            moveDevice(imei, lat, lng);
        }
    }

    public void moveDevice(String imei, double lat, double lng) {
        JSONObject status = devices.get(imei).getJSONObject("deviceStatusBean");
        status.put("lat", lat);
        status.put("lng", lng);
        status.put("gpsTime", System.currentTimeMillis());
    }

    public void stop() {
        server.stop(0);
    }

    private void location(HttpExchange exchange) throws IOException {
        String imei = null;
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            if (pair.startsWith("imei=")) {
                imei = pair.substring(5);
            }
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        JSONObject device = imei == null ? null : devices.get(imei);
        int code = device == null ? 404 : sessions.get(imei).equals(cookie) ? 200 : 401;
        String body = code == 200 ? device.toJSONString() : "{\"code\":" + code + "}";
        Log.i(TAG, "GET " + exchange.getRequestURI() + " Cookie: " + cookie + " -> " + code + " " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
