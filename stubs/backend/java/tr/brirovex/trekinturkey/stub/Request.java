package tr.brirovex.trekinturkey.stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One POST as the app sends it: form fields (application/x-www-form-urlencoded) or multipart parts
 * (okhttp's multipart/form-data), where a part with a file name is a file and the others are fields.
 * Most callers Base64-encode their fields, so handlers read them with decoded(); raw() gives the
 * text as sent.
 */
public class Request {
    /** A file part: its part name, the file name it was sent under, and its bytes. */
    public static class Upload {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Upload(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final Pattern DISPOSITION_PARAM = Pattern.compile(";\\s*(name|filename)=\"([^\"]*)\"");

    private final String path;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    private final List<Upload> files = new ArrayList<>();

    Request(String path, String contentType, byte[] body) {
        this.path = path;
        String type = StubBackend.orEmpty(contentType);
        if (type.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!boundary.find()) {
                throw new IllegalArgumentException("multipart without boundary");
            }
            parseMultipart(body, boundary.group(1));
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                add(name, value);
            }
        }
    }

    /** The path after /mobil/, e.g. "account_panel/login_in.php". */
    public String path() {
        return path;
    }

    /** The field as sent (first value if repeated), or null if absent. */
    public String raw(String name) {
        List<String> values = fields.get(name);
        return values == null ? null : values.get(0);
    }

    /** The field's text after Base64 (UTF-8) decoding, or null if absent; malformed Base64 throws. */
    public String decoded(String name) {
        String raw = raw(name);
        return raw == null ? null : new String(Base64.getMimeDecoder().decode(raw), StandardCharsets.UTF_8);
    }

    /** The file parts, in order. */
    public List<Upload> files() {
        return Collections.unmodifiableList(files);
    }

    /** The first file sent under the part name, or null. */
    public Upload file(String name) {
        for (Upload upload : files) {
            if (upload.name.equals(name)) return upload;
        }
        return null;
    }

    private void add(String name, String value) {
        fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break; // closing delimiter
            }
            headersStart += 2; // CRLF after the delimiter
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0) {
                throw new IllegalArgumentException("multipart part without end");
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            addPart(headers, content);
            start = next + 2;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) {
                Matcher m = DISPOSITION_PARAM.matcher(line);
                while (m.find()) {
                    if (m.group(1).equals("name")) name = m.group(2);
                    else fileName = m.group(2);
                }
            }
        }
        if (fileName != null) {
            files.add(new Upload(name, fileName, content));
            return;
        }
        add(name, new String(content, StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
