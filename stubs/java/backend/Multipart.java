package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a multipart/form-data body into its parts. The body is handled as ISO-8859-1 text, which maps
 * every byte to one char, so a part's bytes come back unchanged.
 */
final class Multipart {

    record Part(String name, String fileName, String contentType, byte[] data) {
    }

    private Multipart() {
    }

    /** The parts of body, or none when contentType is not multipart/… with a boundary. */
    static List<Part> parse(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = attribute(contentType, "boundary");
        if (boundary == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = text.indexOf("\r\n", pos) + 2;
            int next = text.indexOf("\r\n" + delimiter, start);
            int headerEnd = text.indexOf("\r\n\r\n", start);
            if (start < 2 || next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String name = null, fileName = null, type = null;
            for (String line : text.substring(start, headerEnd).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                } else if (lower.startsWith("content-disposition:")) {
                    String utf8 = new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    name = attribute(utf8, "name");
                    fileName = attribute(utf8, "filename");
                }
            }
            parts.add(new Part(name, fileName, type,
                    text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1)));
            pos = next + 2;
        }
        return parts;
    }

    /** The value of key=value (quotes removed) among the ';'-separated items of a header, or null. */
    private static String attribute(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String item : header.split(";")) {
            int eq = item.indexOf('=');
            if (eq > 0 && item.substring(0, eq).trim().equalsIgnoreCase(key)) {
                return item.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }
}
