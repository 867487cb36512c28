// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The units and module packages of the catalogue's books. A book's "Units" in
 * books/catalogue.json are its catalogue (GetCatalogueLists); its "Modules" are listed for every
 * unit (GetModuleConfigurationByFirstIDSecondID). A module's files are in
 * modules/BookID/ModuleID/ (or modules/BookID/ModuleID/FirstTitleID/ for a unit's own files), or in
 * the same layout under the folder of module files made at start (the dubbing videos); the
 * server zips them with the module ID as the single top-level folder and a version.txt holding the
 * version, so each version has its own zip and MD5. The book module (51) is the book zip itself.
 */
public class Modules {

    /** Path of the module zips: FILE_ADDRESS + ZIP_PATH + BookID/ModuleID/Unit/vVersion.zip. */
    public static final String ZIP_PATH = "/files/modules/";

    private final Books books;
    private final Path dir;
    /** Module folders made at start (the dubbing videos), used where dir has none. */
    private final Path made;
    /** Version of each module by "BookID/ModuleID" (the catalogue's ModuleVersion until published). */
    private final Map<String, Integer> versions = new HashMap<>();
    /** Zips built so far, by their path under ZIP_PATH. */
    private final Map<String, byte[]> zips = new HashMap<>();
    private final Set<String> withdrawn = new HashSet<>();

    public Modules(Books books, Path made) {
        this.books = books;
        this.dir = Books.defaultDataDir().resolveSibling("modules");
        this.made = made;
    }

    /** The book's units as GetCatalogueLists sends them (XymainlistCatalogueInfor), or an empty array. */
    public synchronized JsonArray units(String bookId) {
        JsonArray units = new JsonArray();
        JsonObject entry = entry(bookId);
        if (entry != null && entry.has("Units")) {
            for (JsonElement e : entry.getAsJsonArray("Units")) {
                JsonObject unit = e.getAsJsonObject().deepCopy();
                unit.addProperty("BookID", bookId);
                unit.add("TeachingNaterialName", entry.get("TeachingNaterialName"));
                units.add(unit);
            }
        }
        return units;
    }

    /** The modules of a unit (XymainlistModuleInfo fields), each with its current package. */
    public synchronized JsonArray moduleList(String bookId, String firstTitleId, String secondTitleId) {
        JsonArray list = new JsonArray();
        JsonObject entry = entry(bookId);
        if (entry == null || !entry.has("Modules") || !hasUnit(entry, firstTitleId)) {
            return list;
        }
        int id = 1;
        for (JsonElement e : entry.getAsJsonArray("Modules")) {
            JsonObject m = e.getAsJsonObject();
            String moduleId = m.get("ModuleID").getAsString();
            Books.ModulePackage p = latest(bookId, moduleId, firstTitleId, secondTitleId);
            JsonObject o = new JsonObject();
            o.addProperty("id", id++);
            o.addProperty("ModuleID", moduleId);
            o.add("ModuleName", m.get("ModuleName"));
            o.addProperty("BookID", bookId);
            o.addProperty("ModuleSort", String.valueOf(id - 1));
            o.addProperty("ModuleVersion", p == null ? null : p.moduleVersion);
            o.addProperty("ModuleAddress", p == null ? null : p.moduleAddress);
            o.addProperty("MD5", p == null ? null : p.md5);
            o.addProperty("FirstTitleID", firstTitleId);
            o.addProperty("SecondTitleID", secondTitleId);
            list.add(o);
        }
        return list;
    }

    /**
     * The latest package of a module (a unit's own when firstTitleId is given and the module has
     * files for that unit), or null when the book has no such module.
     */
    public synchronized Books.ModulePackage latest(String bookId, String moduleId, String firstTitleId,
                                                   String secondTitleId) {
        if (Books.BOOK_MODULE_ID.equals(moduleId)) {
            return books.modulePackage(bookId, moduleId);
        }
        Path folder = dir.resolve(String.valueOf(bookId)).resolve(String.valueOf(moduleId));
        if (!Files.isDirectory(folder)) {
            folder = made.resolve(String.valueOf(bookId)).resolve(String.valueOf(moduleId));
        }
        if (!Files.isDirectory(folder)) {
            return null;
        }
        String unit = "book";
        if (firstTitleId != null && Files.isDirectory(folder.resolve(firstTitleId))) {
            folder = folder.resolve(firstTitleId);
            unit = secondTitleId == null || secondTitleId.isEmpty() ? firstTitleId : firstTitleId + "_" + secondTitleId;
        }
        int version = version(bookId, moduleId);
        String path = bookId + "/" + moduleId + "/" + unit + "/v" + version + ".zip";
        byte[] zip = zips.get(path);
        if (zip == null) {
            zip = zipModule(folder, moduleId, version);
            zips.put(path, zip);
        }
        return new Books.ModulePackage(Books.FILE_ADDRESS + ZIP_PATH + path, String.valueOf(version), Books.md5Hex(zip));
    }

    /** The package if the server has one newer than the app's version, else null. */
    public synchronized Books.ModulePackage newerThan(String bookId, String moduleId, String firstTitleId,
                                                      String secondTitleId, String appVersion) {
        Books.ModulePackage p = latest(bookId, moduleId, firstTitleId, secondTitleId);
        if (p == null) {
            return null;
        }
        int have;
        try {
            have = Integer.parseInt(appVersion == null ? "" : appVersion.trim());
        } catch (NumberFormatException e) {
            have = 0;
        }
        return Integer.parseInt(p.moduleVersion) > have ? p : null;
    }

    /** The zip served at ZIP_PATH + path, or null when unknown or withdrawn. */
    public synchronized byte[] zip(String path) {
        if (path == null) {
            return null;
        }
        String[] parts = path.split("/");
        return parts.length < 2 || withdrawn.contains(parts[0] + "/" + parts[1]) ? null : zips.get(path);
    }

    /** Publishes a newer version of the module (a new zip with a new MD5). */
    public synchronized void publishVersion(String bookId, String moduleId, int version) {
        versions.put(bookId + "/" + moduleId, version);
    }

    /** The module's zips answer 404 from now on (its listing and MD5 stay). */
    public synchronized void withdrawZip(String bookId, String moduleId) {
        withdrawn.add(bookId + "/" + moduleId);
    }

    private int version(String bookId, String moduleId) {
        Integer v = versions.get(bookId + "/" + moduleId);
        if (v != null) {
            return v;
        }
        JsonObject entry = entry(bookId);
        if (entry != null && entry.has("Modules")) {
            for (JsonElement e : entry.getAsJsonArray("Modules")) {
                JsonObject m = e.getAsJsonObject();
                if (moduleId.equals(m.get("ModuleID").getAsString()) && m.has("ModuleVersion")) {
                    return m.get("ModuleVersion").getAsInt();
                }
            }
        }
        return 1;
    }

    private static boolean hasUnit(JsonObject entry, String firstTitleId) {
        if (!entry.has("Units")) {
            return false;
        }
        for (JsonElement e : entry.getAsJsonArray("Units")) {
            if (e.getAsJsonObject().get("FirstTitileID").getAsString().equals(firstTitleId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject entry(String bookId) {
        Books.Book book = books.book(bookId);
        return book == null ? null : book.entry;
    }

    /** The folder zipped under a top-level folder named by the module, plus version.txt. */
    private static byte[] zipModule(Path folder, String moduleId, int version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(Books.zipFolder(folder)), StandardCharsets.UTF_8);
                 ZipOutputStream out = new ZipOutputStream(bytes, StandardCharsets.UTF_8)) {
                String top = folder.getFileName().toString();
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    ZipEntry renamed = new ZipEntry(moduleId + e.getName().substring(top.length()));
                    renamed.setTime(e.getTime());
                    out.putNextEntry(renamed);
                    in.transferTo(out);
                    out.closeEntry();
                }
                ZipEntry v = new ZipEntry(moduleId + "/version.txt");
                v.setTime(0);
                out.putNextEntry(v);
                out.write(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
