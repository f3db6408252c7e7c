/*
 * Routes every path to the Backend method of the same name by reflection, first parsing the body
 * into a Request of text fields and uploaded files. Calls into Backend run one at a time under its
 * monitor. Any thrown exception becomes a 500 carrying the exception text. The answering counter
 * and lastAnswered time let a test wait, through quiet, until no call is in flight. Media pictures
 * are 64 by 48 pixels of one colour taken from the name's hash, so the same name always gives the
 * same picture.
 */
package com.talrinex.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's REST backend, the host behind services/Api.java, which cannot be had
 * here. A plain JDK HTTP server on 127.0.0.1 with one handler per POST path of Api.java (form or
 * multipart), answering in the shapes the app parses. Each answer is computed by {@link Backend}
 * from the request, the state it keeps in memory (users, OTPs, crops, posts, comments, likes,
 * points, rewards, settings) and the data files of stubs/backend/data (on the test class path
 * under backend/). Files posted to it are served back by GET /uploads/name; the pictures its
 * answers name under media/ by GET /media/name.
 *
 * Tests: call {@code BackendStandIn.start()} before the app makes its first Api client. It starts
 * the server once per class loader on a free loopback port, sets the system property
 * talrinex.api.url (which overrides the app's api_base_url setting) and returns the base URL.
 * The state lasts as long as the server: a test makes its own user.
 *
 * A person: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.talrinex.backend.BackendStandIn [-Dexec.args=PORT]}; PORT defaults to
 * 8085, the port of the app's default api_base_url.
 */
public class BackendStandIn {
    private static String baseUrl;
    private static Backend backend;
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastAnswered;

    /** Starts the server on a free loopback port (once) and points the app's setting at it. */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            baseUrl = serve(0);
            System.setProperty("talrinex.api.url", baseUrl);
        }
        return baseUrl;
    }

    /** The fields of each call the started stand-in logged as what ("fcm_token": updateFCMToken), oldest first. */
    public static List<JsonObject> logged(String what) {
        synchronized (backend) {
            return backend.logged(what);
        }
    }

    /** Whether no call is being answered, and none was in the last ms milliseconds. */
    public static boolean quiet(long ms) {
        return answering.get() == 0 && System.currentTimeMillis() - lastAnswered > ms;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8085"));
        System.out.println("Backend stand-in at " + serve(port));
    }

    static String serve(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend();
        BackendStandIn.backend = backend;
        // One handler per path, each calling the Backend method of the same name.
        for (Method m : Backend.class.getDeclaredMethods()) {
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == Request.class) {
                server.createContext("/" + m.getName(), ex -> handle(ex, backend, m));
            }
        }
        server.createContext("/uploads/", ex -> {
            byte[] file = backend.uploads.get(ex.getRequestURI().getPath().substring("/uploads/".length()));
            reply(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
        });
        // The media host (banners, thumbnails, share and advisory pictures): a picture drawn for
        // the name asked, in that name's colour; other media (audio, video) are not held.
        server.createContext("/media/", ex -> {
            String name = ex.getRequestURI().getPath();
            byte[] picture = name.matches(".*\\.(png|jpe?g)$") ? picture(name) : new byte[0];
            reply(ex, picture.length == 0 ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg", picture);
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange ex, Backend backend, Method m) throws IOException {
        answering.incrementAndGet();
        try {
            Request r = new Request(ex);
            String json;
            synchronized (backend) {
                json = String.valueOf(m.invoke(backend, r));
            }
            reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A posted form: its fields (form-encoded or multipart text parts) and its files. */
    static class Request {
        final Map<String, String> fields = new HashMap<>();
        final List<String[]> fileNames = new ArrayList<>();
        final List<byte[]> files = new ArrayList<>();
        final String base;

        Request(HttpExchange ex) throws IOException {
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        /** The field's value, "" when absent. */
        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher n = name.matcher(headers);
                Matcher f = fileName.matcher(headers);
                if (!n.find()) {
                    continue;
                }
                if (f.find()) {
                    fileNames.add(new String[]{n.group(1), f.group(1)});
                    files.add(content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.put(n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
