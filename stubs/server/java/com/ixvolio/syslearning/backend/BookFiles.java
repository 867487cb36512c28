// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The book files of the {@link Books} catalogue as static downloads: GET /files/books/BookID.zip
 * and /files/covers/BookID.png. A single "Range: bytes=a-b" / "bytes=a-" is answered with 206
 * (FileDownloader resumes that way); an unknown or withdrawn file gets 404.
 */
public class BookFiles {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Books books;

    public BookFiles(BackendState state) {
        this.books = state.books;
    }

    public void register(BackendServer server) {
        server.route(null, Books.ZIP_PATH, exchange ->
                serve(exchange, books.zip(bookId(exchange, Books.ZIP_PATH, ".zip")), "application/zip"));
        server.route(null, Books.COVER_PATH, exchange ->
                serve(exchange, books.cover(bookId(exchange, Books.COVER_PATH, ".png")), "image/png"));
    }

    /** The BookID in folder + BookID + suffix, or null when the path is not of that form. */
    private static String bookId(HttpExchange exchange, String folder, String suffix) {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(folder) || !path.endsWith(suffix)) {
            return null;
        }
        String id = path.substring(folder.length(), path.length() - suffix.length());
        return id.isEmpty() || id.contains("/") ? null : id;
    }

    static void serve(HttpExchange exchange, byte[] data, String contentType) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (data == null) {
            BackendServer.send(exchange, 404, "text/plain; charset=utf-8", "Not Found: " + path);
            return;
        }
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            BackendServer.send(exchange, 405, "text/plain; charset=utf-8", "Method Not Allowed: " + method);
            return;
        }
        int start = 0;
        int end = data.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                // "bytes=-n": the last n bytes
                start = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            } else {
                start = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = Math.min(end, Integer.parseInt(m.group(2)));
                }
            }
            if (start >= data.length || start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                BackendServer.send(exchange, 416, "text/plain; charset=utf-8", "Range Not Satisfiable");
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        }
        int length = end - start + 1;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, start, length);
        }
    }
}
