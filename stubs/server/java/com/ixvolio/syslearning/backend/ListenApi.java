// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The online listening of the catalogue's books (modules 19/58, "同步听"): GetBookResources names
 * the address of a book's audio (ResourceUrl, FILE_ADDRESS + LISTEN_PATH + BookID), under which
 * pageConfigs.json lists the sounds of each page and the sounds are served. Both come from the
 * book's folder: pageConfigs.json is computed at the request from each pageNNN/DialogButtonConfig.xml
 * (page NNN, its buttons' soundpath in id order), and a sound is the file its soundpath names.
 */
public class ListenApi {
    /** Path of a book's audio: FILE_ADDRESS + LISTEN_PATH + BookID + "/...". */
    public static final String LISTEN_PATH = "/files/listen/";

    private final Books books;

    public ListenApi(BackendState state) {
        this.books = state.books;
    }

    public void register(BackendServer server) {
        server.api("/api/YxHearResources/GetBookResources", this::getBookResources);
        server.route(null, LISTEN_PATH, this::serve);
    }

    /** BookID. Data {ResourceUrl}, or a failure for a book not in the catalogue. */
    Reply getBookResources(ApiRequest r) {
        Books.Book book = books.book(r.str("BookID"));
        if (book == null) {
            return Reply.fail("未找到该书本的音频资源");
        }
        JsonObject o = new JsonObject();
        o.addProperty("ResourceUrl", Books.FILE_ADDRESS + LISTEN_PATH + book.bookId);
        return Reply.ok(o);
    }

    /** GET BookID/pageConfigs.json (a bare JSON array) or BookID/pageNNN/sound; else 404. */
    private void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(LISTEN_PATH.length()).split("/", 2);
        Books.Book book = books.book(parts[0]);
        byte[] data = null;
        String type = "audio/wav";
        if (book != null && parts.length == 2) {
            Path folder = Books.defaultDataDir().resolve(book.bookId).normalize();
            if ("pageConfigs.json".equals(parts[1])) {
                data = pageConfigs(folder).toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else {
                Path sound = folder.resolve(parts[1]).normalize();
                if (sound.startsWith(folder) && Files.isRegularFile(sound)) {
                    data = Files.readAllBytes(sound);
                }
            }
        }
        BookFiles.serve(exchange, data, type);
    }

    /** [{page, buttonConfigs:[{soundFilePath}]}] for the book's pageNNN folders, by page. */
    static JsonArray pageConfigs(Path bookFolder) throws IOException {
        List<Path> pages;
        try (Stream<Path> list = Files.list(bookFolder)) {
            pages = list.filter(p -> p.getFileName().toString().matches("page\\d+")
                    && Files.isRegularFile(p.resolve("DialogButtonConfig.xml"))).sorted().collect(Collectors.toList());
        }
        JsonArray configs = new JsonArray();
        for (Path page : pages) {
            JsonObject config = new JsonObject();
            config.addProperty("page", Integer.parseInt(page.getFileName().toString().substring("page".length())));
            JsonArray buttons = new JsonArray();
            for (String sound : soundPaths(page.resolve("DialogButtonConfig.xml"))) {
                JsonObject button = new JsonObject();
                button.addProperty("soundFilePath", sound);
                buttons.add(button);
            }
            config.add("buttonConfigs", buttons);
            configs.add(config);
        }
        return configs;
    }

    /** The soundpath of each button, in id order. */
    private static List<String> soundPaths(Path xml) throws IOException {
        try {
            NodeList buttons = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.toFile())
                    .getElementsByTagName("button");
            TreeMap<Integer, String> byId = new TreeMap<>();
            for (int i = 0; i < buttons.getLength(); i++) {
                Element button = (Element) buttons.item(i);
                NodeList sound = button.getElementsByTagName("soundpath");
                if (sound.getLength() > 0) {
                    byId.put(Integer.parseInt(button.getAttribute("id").trim()), sound.item(0).getTextContent().trim());
                }
            }
            return new ArrayList<>(byId.values());
        } catch (Exception e) {
            throw new IOException("unreadable " + xml, e);
        }
    }
}
