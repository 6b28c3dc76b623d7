package tr.brirovex.trekinturkey.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's PHP server (the endpoints under mobil/ that ApiEndpoint names): an HTTP
 * server on 127.0.0.1, on a free port, serving context /mobil/. A POST to /mobil/&lt;path&gt; goes to the
 * handler registered for &lt;path&gt; (404 when there is none); the handler computes the reply's parts
 * from the request and the stored data, and they go out as
 * &lt;response&gt;&lt;rows&gt;&lt;row&gt;&lt;part1&gt;Base64&lt;/part1&gt;...&lt;/row&gt;&lt;/rows&gt;&lt;/response&gt;.
 * A GET of /mobil/uploads/&lt;name&gt; returns a file kept by Store.putFile (see url()); a GET of a path
 * registered with page() returns the HTML page it computes (pages a WebView opens, e.g. 3-D Secure).
 * Endpoints are registered by one class per area (AccountEndpoints, ...) in the constructor.
 */
public class StubBackend {
    /** System property the app's Constants reads its base URL from. */
    public static final String URL_PROPERTY = "trekinturkey.api.url";
    /** Optional system property naming another data file; default stubs/backend/data.txt. */
    public static final String DATA_PROPERTY = "trekinturkey.stub.data";
    /** Separators of util.Splitter: columns within a row, and rows within a part. */
    public static final String COLUMN_SEPARATOR = "[#]";
    public static final String ROW_SEPARATOR = "[*]";

    /** Computes the reply's parts (plain text; StubBackend Base64-encodes them) from a request. */
    public interface Handler {
        List<String> handle(Request request) throws Exception;
    }

    /** Computes an HTML page from a GET; its query string is read as the request's form fields. */
    public interface Page {
        String handle(Request request) throws Exception;
    }

    private static StubBackend instance;

    private final HttpServer server;
    private final String baseUrl;
    private final Store store = new Store();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();

    /**
     * Starts the backend once (per class loader, i.e. per Robolectric sandbox) and points
     * trekinturkey.api.url at it. Must run before the app's Constants class is loaded.
     */
    public static synchronized StubBackend start() {
        if (instance == null) {
            try {
                instance = new StubBackend();
            } catch (IOException e) {
                throw new IllegalStateException("stub backend did not start", e);
            }
        }
        System.setProperty(URL_PROPERTY, instance.baseUrl);
        return instance;
    }

    private StubBackend() throws IOException {
        reset();
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        PaymentEndpoints.register(this);
        NotificationEndpoints.register(this);
        ActivityEndpoints.register(this);
        GalleryEndpoints.register(this);
        FriendEndpoints.register(this);
        ChatEndpoints.register(this);
        ProfileEndpoints.register(this);
        SignupEndpoints.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/mobil/", this::serve);
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it: start it from a
        // daemon thread so that the server never keeps the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/mobil/";
    }

    /** Registers the handler for a path relative to /mobil/, e.g. "account_panel/login_in.php". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers the page served to a GET of a path relative to /mobil/, e.g. "payment_done.php". */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /**
     * Has every POST to the path answer the HTTP status with no body until the next reset: 500 is a
     * server error (Retrofit's body is null); 200 is a reply the app can't read, which reaches
     * onFailure as a lost connection does.
     */
    public void fail(String path, int status) {
        failing.put(path, status);
    }

    /** The in-memory data; handlers read and change it. */
    public Store store() {
        return store;
    }

    /**
     * Drops all changes: reloads the data file, forgets stored files, received requests and failing
     * paths, and has the billing service refuse payments again.
     */
    public void reset() {
        synchronized (store) {
            store.load(dataFile());
        }
        received.clear();
        failing.clear();
        PaymentEndpoints.acceptPayments(false);
    }

    /** "http://127.0.0.1:&lt;port&gt;/mobil/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** Full URL of a file kept by Store.putFile, or "" for an empty name. */
    public String url(String fileName) {
        return fileName == null || fileName.isEmpty() ? "" : baseUrl + "uploads/" + fileName;
    }

    /** Every request handled since the last reset, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** One row's columns as util.Splitter reads them: joined by "[#]". */
    public static String joinColumns(List<String> columns) {
        return String.join(COLUMN_SEPARATOR, columns);
    }

    /** Rows of columns as util.Splitter.split reads them: columns by "[#]", rows by "[*]". */
    public static String joinRows(List<? extends List<String>> rows) {
        List<String> lines = new ArrayList<>();
        for (List<String> row : rows) {
            lines.add(joinColumns(row));
        }
        return String.join(ROW_SEPARATOR, lines);
    }

    /** The wire form of a reply: each part Base64 (UTF-8) in &lt;partN&gt;, inside response/rows/row. */
    public static String toXml(List<String> parts) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><rows><row>");
        for (int i = 0; i < parts.size(); i++) {
            String part = orEmpty(parts.get(i));
            xml.append("<part").append(i + 1).append('>')
                    .append(Base64.getEncoder().encodeToString(part.getBytes(StandardCharsets.UTF_8)))
                    .append("</part").append(i + 1).append('>');
        }
        return xml.append("</row></rows></response>").toString();
    }

    /** Whether a language field asks for English: "2" is English, any other value Turkish. */
    public static boolean english(String language) {
        return "2".equals(language);
    }

    /** The language as the tables hold it: "2" English, "1" Turkish. */
    public static String language(String language) {
        return english(language) ? "2" : "1";
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    /** The reply part1 "OK", part2 the message. */
    public static List<String> ok(String message) {
        return Arrays.asList("OK", message);
    }

    /** The reply part1 "ERROR", part2 the message. */
    public static List<String> error(String message) {
        return Arrays.asList("ERROR", message);
    }

    /** The URL of a served picture, kept on first use as a plain PNG of the colour ("#RRGGBB"). */
    public static String served(StubBackend b, String file, String colour, int width, int height) {
        if (b.store().file(file) == null) b.store().putFile(file, plainPng(colour, width, height));
        return b.url(file);
    }

    /** A PNG of one colour: the stand-in for a photo or an icon. */
    private static byte[] plainPng(String colour, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Path dataFile() {
        return Paths.get(System.getProperty(DATA_PROPERTY, "stubs/backend/data.txt"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/mobil/".length());
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("uploads/")) {
                byte[] file;
                synchronized (store) {
                    file = store.file(path.substring("uploads/".length()));
                }
                reply(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Page page = pages.get(path);
            if ("GET".equals(exchange.getRequestMethod()) && page != null) {
                String query = exchange.getRequestURI().getRawQuery();
                Request request = new Request(path, null, orEmpty(query).getBytes(StandardCharsets.UTF_8));
                received.add(request);
                String html;
                synchronized (store) {
                    html = page.handle(request);
                }
                reply(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                System.err.println("stub backend: no endpoint for " + exchange.getRequestMethod() + " " + path);
                reply(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(path, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            received.add(request);
            if (failing.containsKey(path)) {
                reply(exchange, failing.get(path), "text/plain", new byte[0]);
                return;
            }
            List<String> parts;
            synchronized (store) {
                parts = handler.handle(request);
            }
            reply(exchange, 200, "text/xml; charset=UTF-8", toXml(parts).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
