/*
 * Stand-in for the music search, song and image upload servers that the app calls, which can't
 * be had here. Start it with `java stubs/StubServer.java [port]` from the project's root.
 *   GET  /search?s=<query>  songs of catalogue.tsv whose name or artist holds the query, as
 *                           {"result":{"songs":[{"id","name","artists":[{"name"}],"duration"}]}}
 *   GET  /play?id=<id>[.mp3] the song's audio file, 404 for an unknown id
 *   POST /upload            multipart form with a "file" part: saves it, answers {"url": ...},
 *                           400 without a file; GET /files/<name> serves it back
 *   HEAD /upload            200 with no body (the app's connection prewarm)
 * The methods that reach /upload are kept in uploadRequests, so tests can see a prewarm arrive.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StubServer {

    public static final Queue<String> uploadRequests = new ConcurrentLinkedQueue<>();

    private final HttpServer server;
    private final Path dir;
    private final Path uploads;

    public StubServer(int port, Path dir) throws IOException {
        this.dir = dir;
        this.uploads = Files.createTempDirectory("zm-uploads");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", this::search);
        server.createContext("/play", this::play);
        server.createContext("/upload", this::upload);
        server.createContext("/files/", this::files);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String param(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return "";
        for (String pair : q.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    private List<String> catalogue() throws IOException {
        return Files.readAllLines(dir.resolve("catalogue.tsv"), StandardCharsets.UTF_8);
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void search(HttpExchange ex) throws IOException {
        String query = param(ex, "s").trim().toLowerCase();
        StringBuilder songs = new StringBuilder();
        for (String line : catalogue()) {
            String[] f = line.split("\t");
            if (!(f[1] + " " + f[2]).toLowerCase().contains(query)) continue;
            if (songs.length() > 0) songs.append(',');
            songs.append("{\"id\":").append(f[0]).append(",\"name\":").append(json(f[1]))
                    .append(",\"artists\":[{\"name\":").append(json(f[2])).append("}],\"duration\":").append(f[3]).append('}');
        }
        send(ex, 200, "application/json", ("{\"result\":{\"songs\":[" + songs + "]}}").getBytes(StandardCharsets.UTF_8));
    }

    private void play(HttpExchange ex) throws IOException {
        String id = param(ex, "id").replaceFirst("\\.mp3$", "");
        for (String line : catalogue()) {
            String[] f = line.split("\t");
            if (f[0].equals(id)) {
                send(ex, 200, "audio/wav", Files.readAllBytes(dir.resolve(f[4])));
                return;
            }
        }
        send(ex, 404, "text/plain", "unknown id".getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        uploadRequests.add(ex.getRequestMethod());
        if ("HEAD".equals(ex.getRequestMethod())) {
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || b < 0) {
            send(ex, 400, "text/plain", "multipart POST expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            if (next < 0) break;
            String part = text.substring(start + boundary.length(), next);
            int headEnd = part.indexOf("\r\n\r\n");
            String head = headEnd < 0 ? "" : part.substring(0, headEnd);
            int fn = head.indexOf("filename=\"");
            if (head.contains("name=\"file\"") && fn >= 0) {
                String name = Paths.get(head.substring(fn + 10, head.indexOf('"', fn + 10))).getFileName().toString();
                String saved = System.nanoTime() + "_" + name;
                byte[] data = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Files.write(uploads.resolve(saved), data);
                send(ex, 200, "application/json", ("{\"url\":" + json(base() + "/files/" + saved) + "}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            start = next;
        }
        send(ex, 400, "application/json", "{\"error\":\"no file\"}".getBytes(StandardCharsets.UTF_8));
    }

    private void files(HttpExchange ex) throws IOException {
        Path f = uploads.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(f)) send(ex, 200, "application/octet-stream", Files.readAllBytes(f));
        else send(ex, 404, "text/plain", new byte[0]);
    }

    /** Starts the server for tests on the port that the build's settings name, once per JVM. */
    public static void startForTests() throws IOException {
        try {
            new StubServer(18090, Paths.get("stubs"));
        } catch (java.net.BindException alreadyRunning) {
            // another test class started it
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090, Paths.get("stubs"));
        System.out.println("stub server at " + s.base());
    }
}
