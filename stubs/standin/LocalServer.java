/*
 * Starts listening on a free loopback port when constructed, so url() stays valid until stop().
 * Each request is parsed and added to the synchronized requests list before its file is looked up,
 * so find() also returns requests that were answered with 404. Multipart fields become params,
 * uploaded parts are kept as name=filename, and answers are gzipped when the client accepts gzip.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's servers (score feeds, forum, accounts, tips, pay): an HTTP server on 127.0.0.1 that answers
 * each request with a file of a data folder and records every request. The file for a request is
 * {@code <path>@<name>=<value>} for the first parameter of the request that has one, else {@code <path>}
 * (the path without its leading '/'). No file: 404.
 */
public class LocalServer {

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final List<String> files;

        Request(String method, String path, Map<String, String> params, List<String> files) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n");

    private final File dir;
    private final HttpServer server;
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    public LocalServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the app's host settings point at, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests whose path ends with the given text. */
    public List<Request> find(String pathEnd) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.toLowerCase().endsWith(pathEnd.toLowerCase())) found.add(r);
            }
        }
        return found;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> params = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim();
            for (String part : text.split(Pattern.quote(boundary))) {
                Matcher m = PART.matcher(part);
                if (!m.find()) continue;
                if (m.group(2) != null) {
                    files.add(m.group(1) + "=" + m.group(2));
                } else {
                    String value = part.substring(m.end()).replaceAll("\\r\\n$", "");
                    params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        requests.add(new Request(ex.getRequestMethod(), path, params, files));

        File file = null;
        for (Map.Entry<String, String> p : params.entrySet()) {
            // Query parameters come first, then body ones: GET /a?id=1&p=2 tries a@id=1, then
            // a@p=2, then a.
            File f = new File(dir, path.substring(1) + "@" + p.getKey() + "=" + p.getValue());
            if (f.isFile()) {
                file = f;
                break;
            }
        }
        if (file == null) file = new File(dir, path.substring(1));
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] answer = Files.readAllBytes(file.toPath());
        String encoding = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (encoding != null && encoding.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(answer);
            }
            answer = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
