// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The object storage the app uploads to with the Aliyun OSS SDK (PutObject's endpoint,
 * http://oss.example, reached through the JVM's proxy setting like the app's other addresses):
 * PUT stores the request's bytes under its path and answers the object's ETag; GET serves them.
 */
public class ObjectStorage {
    /** The endpoint's host, with or without the bucket in front of it. */
    public static final String HOST = "oss.example";
    public static final String BUCKET = "syslearning";

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public void register(BackendServer server) {
        server.route(HOST, "/", this::handle);
        server.route(BUCKET + "." + HOST, "/", this::handle);
    }

    /** The object an address names (as the app got it back from the upload), or null. */
    public byte[] object(String address) {
        return objects.get(java.net.URI.create(address).getPath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"PUT".equals(exchange.getRequestMethod())) {
            BookFiles.serve(exchange, objects.get(path), path.endsWith(".jpg") ? "image/jpeg" : "video/mp4");
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        objects.put(path, body.toByteArray());
        exchange.getResponseHeaders().add("ETag", "\"" + Books.md5Hex(body.toByteArray()).toUpperCase() + "\"");
        exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(200, -1);
    }
}
