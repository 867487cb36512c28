// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The book catalogue of the stand-in backend. It is loaded at start from the data folder
 * (books/catalogue.json plus one folder per book): for each book its CourseEntity fields, the book
 * zip built from the book's folder (the folder is the zip's single top-level folder), the zip's
 * MD5 and a cover image. The zip and cover are served by this server under
 * {@link #FILE_ADDRESS}. Besides the catalogue, module packages can be put per book and module;
 * those win over the catalogue in {@link #modulePackage}. books/ebook_config.json holds each app's
 * free range of the books (SetEbookConfig).
 */
public class Books {

    /** The address the app reaches this server's files under (every host goes through it). */
    public static final String FILE_ADDRESS = "http://module.example";
    /** Path of the book zips: FILE_ADDRESS + ZIP_PATH + BookID + ".zip". */
    public static final String ZIP_PATH = "/files/books/";
    /** Path of the covers: FILE_ADDRESS + COVER_PATH + BookID + ".png". */
    public static final String COVER_PATH = "/files/covers/";
    /** The module whose package is the whole book zip (point-read/listen-read, launch MD5 check). */
    public static final String BOOK_MODULE_ID = "51";

    /** The CourseEntity fields GetCourseList sends, by their Java names (no local-only ones). */
    static final String[] COURSE_FIELDS = {"ID", "ModuleAddress", "MD5", "TeachingNaterialName",
            "EducationLevel", "StageID", "CourseCategory", "SubjectID", "TextbookVersion", "EditionID",
            "JuniorGrade", "GradeID", "TeachingBooks", "BreelID", "CourseCover", "UserName", "BookID",
            "State", "ElectronicVersion", "CreateDate"};

    /** Entry time of every zip entry, so the same data always gives the same zip and MD5. */
    private static final long ZIP_ENTRY_TIME = 1546300800000L; // 2019-01-01 00:00 UTC

    /** One downloadable module package of a book. */
    public static class ModulePackage {
        public final String moduleAddress;
        public final String moduleVersion;
        public final String md5;

        public ModulePackage(String moduleAddress, String moduleVersion, String md5) {
            this.moduleAddress = moduleAddress;
            this.moduleVersion = moduleVersion;
            this.md5 = md5;
        }
    }

    /** One book of the catalogue. */
    public static class Book {
        public final String bookId;
        /** The catalogue entry (CourseEntity fields and ModuleVersion). */
        final JsonObject entry;
        public final String moduleVersion;
        public final byte[] zip;
        /** MD5 of the zip, lowercase hex. */
        public final String md5;
        /** PNG bytes, or null when the book has no cover file. */
        public final byte[] cover;
        /** Set by withdrawZip: the zip address then answers 404. */
        boolean withdrawn;

        Book(String bookId, JsonObject entry, String moduleVersion, byte[] zip, byte[] cover) {
            this.bookId = bookId;
            this.entry = entry;
            this.moduleVersion = moduleVersion;
            this.zip = zip;
            this.md5 = md5Hex(zip);
            this.cover = cover;
        }

        public String zipAddress() {
            return FILE_ADDRESS + ZIP_PATH + bookId + ".zip";
        }

        public String coverAddress() {
            return cover == null ? null : FILE_ADDRESS + COVER_PATH + bookId + ".png";
        }
    }

    private final Map<String, ModulePackage> packages = new HashMap<>();
    private final Map<String, Book> catalogue = new LinkedHashMap<>();
    /** The e-book free range of each app, by AppID (ebook_config.json). */
    private final Map<String, JsonObject> freeRanges = new HashMap<>();

    /** Loads the catalogue from {@link #defaultDataDir()}. */
    public Books() {
        load(defaultDataDir());
    }

    /**
     * The books data folder: the class-path resource folder holding books/catalogue.json when
     * there is one (a test resource root), else stubs/server/data/books under the working
     * directory (the repository root).
     */
    public static Path defaultDataDir() {
        URL url = Books.class.getClassLoader().getResource("books/catalogue.json");
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                return Paths.get(url.toURI()).getParent();
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        Path dir = Paths.get("stubs", "server", "data", "books");
        if (Files.isRegularFile(dir.resolve("catalogue.json"))) {
            return dir;
        }
        throw new IllegalStateException("Book data not found: no class-path resource books/catalogue.json"
                + " and no " + dir.toAbsolutePath().resolve("catalogue.json"));
    }

    /**
     * Replaces the catalogue with the books listed in dir/catalogue.json; builds each book's zip
     * from dir/BookID/ and takes its cover from dir/covers/BookID.png (if present).
     */
    public synchronized void load(Path dir) {
        try {
            String text = new String(Files.readAllBytes(dir.resolve("catalogue.json")), StandardCharsets.UTF_8);
            Map<String, Book> books = new LinkedHashMap<>();
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                String bookId = entry.get("BookID").getAsString();
                Path folder = dir.resolve(bookId);
                if (!Files.isDirectory(folder)) {
                    throw new IllegalStateException("No folder for book " + bookId + ": " + folder);
                }
                Path coverFile = dir.resolve("covers").resolve(bookId + ".png");
                byte[] cover = Files.isRegularFile(coverFile) ? Files.readAllBytes(coverFile) : null;
                String version = entry.has("ModuleVersion") ? entry.get("ModuleVersion").getAsString() : "1";
                books.put(bookId, new Book(bookId, entry, version, zipFolder(folder), cover));
            }
            catalogue.clear();
            catalogue.putAll(books);
            freeRanges.clear();
            Path config = dir.resolve("ebook_config.json");
            if (Files.isRegularFile(config)) {
                String json = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                    freeRanges.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The catalogue as GetCourseList sends it: one CourseEntity object per book. */
    public synchronized JsonArray courseList() {
        JsonArray list = new JsonArray();
        for (Book book : catalogue.values()) {
            list.add(courseEntity(book));
        }
        return list;
    }

    private static JsonObject courseEntity(Book book) {
        JsonObject o = new JsonObject();
        for (String field : COURSE_FIELDS) {
            switch (field) {
                case "ModuleAddress":
                    o.addProperty(field, book.zipAddress());
                    break;
                case "MD5":
                    o.addProperty(field, book.md5);
                    break;
                case "CourseCover":
                    o.addProperty(field, book.coverAddress());
                    break;
                default:
                    JsonElement value = book.entry.get(field);
                    o.add(field, value == null ? JsonNull.INSTANCE : value.deepCopy());
            }
        }
        return o;
    }

    /**
     * The free range {FirstUnit, SecondUnit, PageNumber, Type} of the app's books, or null when
     * the app has none. The app asks by its AppID only (the same for every book); a range of Type
     * 0 is in units, which the app resolves against the book's own units.
     */
    public synchronized JsonObject freeRange(String appId) {
        JsonObject range = appId == null ? null : freeRanges.get(appId);
        return range == null ? null : range.deepCopy();
    }

    /** The catalogue book, or null. */
    public synchronized Book book(String bookId) {
        return bookId == null ? null : catalogue.get(bookId.trim());
    }

    /** The BookIDs of the catalogue, in catalogue order. */
    public synchronized List<String> bookIds() {
        return new ArrayList<>(catalogue.keySet());
    }

    /** The book's zip as served, or null when the book is unknown or its zip is withdrawn. */
    public synchronized byte[] zip(String bookId) {
        Book book = book(bookId);
        return book == null || book.withdrawn ? null : book.zip;
    }

    /** The book's cover PNG, or null. */
    public synchronized byte[] cover(String bookId) {
        Book book = book(bookId);
        return book == null ? null : book.cover;
    }

    /**
     * Takes the book's zip off the server: the catalogue still lists it (same address and MD5),
     * but downloading it answers 404.
     */
    public synchronized void withdrawZip(String bookId) {
        existing(bookId).withdrawn = true;
    }

    /** Serves the book's zip again after withdrawZip. */
    public synchronized void restoreZip(String bookId) {
        existing(bookId).withdrawn = false;
    }

    private Book existing(String bookId) {
        Book book = book(bookId);
        if (book == null) {
            throw new IllegalArgumentException("No book " + bookId + " in the catalogue");
        }
        return book;
    }

    /** Adds or replaces the package of one module of a book. */
    public synchronized void putModulePackage(String courseId, String moduleId, String moduleAddress,
                                              String moduleVersion, String md5) {
        packages.put(courseId + "/" + moduleId, new ModulePackage(moduleAddress, moduleVersion, md5));
    }

    /**
     * The package of that module of that book, or null: a package put for it, else for
     * {@link #BOOK_MODULE_ID} the catalogue book's zip.
     */
    public synchronized ModulePackage modulePackage(String courseId, String moduleId) {
        ModulePackage p = packages.get(courseId + "/" + moduleId);
        if (p == null && BOOK_MODULE_ID.equals(moduleId)) {
            Book book = book(courseId);
            if (book != null) {
                p = new ModulePackage(book.zipAddress(), book.moduleVersion, book.md5);
            }
        }
        return p;
    }

    /**
     * Zips the folder with the folder itself as the single top-level entry; entries sorted by
     * name, directories included, all with the same time.
     */
    static byte[] zipFolder(Path folder) throws IOException {
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(folder)) {
            paths = walk.sorted().collect(Collectors.toList());
        }
        String top = folder.getFileName().toString();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes, StandardCharsets.UTF_8)) {
            for (Path path : paths) {
                String relative = folder.relativize(path).toString().replace('\\', '/');
                String name = relative.isEmpty() ? top : top + "/" + relative;
                boolean directory = Files.isDirectory(path);
                ZipEntry entry = new ZipEntry(directory ? name + "/" : name);
                entry.setTime(ZIP_ENTRY_TIME);
                zip.putNextEntry(entry);
                if (!directory) {
                    zip.write(Files.readAllBytes(path));
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** MD5 of the bytes, lowercase hex. */
    public static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
