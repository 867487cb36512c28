// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * The dubbing module (52): the videos of a unit (dubbing/videos.json, their media made by
 * {@link DubbingMedia}), the published dubs with their line scores and likes, and the boards
 * computed from those scores (the latest dubs of a video, and the best dub of each user of a
 * class or a school, the users' classes and schools being those of their accounts). Other users
 * and their dubs come from dubbing/dubs.json; a deleted dub stays with State 0.
 */
public class Dubbing {

    public static final String MODULE_ID = "52";
    /** Path of a published dub's video and cover: FILE_ADDRESS + DUB_PATH + ID + ".mp4" / ".jpg". */
    public static final String DUB_PATH = "/files/dubs/";

    /** One published dub. Fields are read and written under the Dubbing lock. */
    public static class Dub {
        public String id;
        public String userId;
        public JsonObject video;
        public double[] lineScores;
        public double totalScore;
        /** Likes given before the stand-in's start (seed data), counted besides {@link #likers}. */
        public int earlierLikes;
        public final Set<String> likers = new HashSet<>();
        public String createTime;
        /** The addresses of the video and cover the user uploaded (InsertVideoInfo), or null. */
        public String videoFile;
        public String coverFile;
        /** 1 published, 0 deleted by its user. */
        public int state = 1;

        public int numberOfOraise() {
            return earlierLikes + likers.size();
        }
    }

    private final Accounts accounts;
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, Dub> dubs = new LinkedHashMap<>();
    private long nextDubId = 9001;

    public Dubbing(Accounts accounts) {
        this.accounts = accounts;
        Path dir = Books.defaultDataDir().resolveSibling("dubbing");
        for (JsonElement e : read(dir.resolve("videos.json")).getAsJsonArray()) {
            JsonObject video = e.getAsJsonObject();
            if (DubbingMedia.make(video)) {
                videos.add(video);
            }
        }
        seed(read(dir.resolve("dubs.json")).getAsJsonObject());
    }

    /** The videos of a unit as GetVideoInforList sends them (XyFunnydubVideoInfo fields). */
    public synchronized JsonArray videos(String bookId, String firstTitleId, String secondTitleId, String moduleId) {
        JsonArray list = new JsonArray();
        String second = secondTitleId == null ? "" : secondTitleId;
        for (JsonObject v : videos) {
            if (v.get("BookID").getAsString().equals(bookId) && v.get("FirstTitleID").getAsString().equals(firstTitleId)
                    && v.get("SecondTitleID").getAsString().equals(second)
                    && v.get("FirstModularID").getAsString().equals(moduleId)) {
                JsonObject o = v.deepCopy();
                o.remove("Seconds");
                o.remove("Colour");
                o.remove("Tone");
                o.addProperty("VideoTime", v.get("Seconds").getAsString());
                for (JsonElement c : o.getAsJsonArray("children")) {
                    c.getAsJsonObject().addProperty("VideoID", v.get("ID").getAsString());
                }
                list.add(o);
            }
        }
        return list;
    }

    /** Publishes a dub of the video with these line scores (in line order); its total is their mean. */
    public synchronized Dub publish(String userId, String videoId, double... lineScores) {
        JsonObject video = video(videoId);
        if (video == null) {
            throw new ApiFailure("视频不存在");
        }
        Dub d = new Dub();
        d.id = String.valueOf(nextDubId++);
        d.userId = userId;
        d.video = video;
        d.lineScores = lineScores.clone();
        d.totalScore = mean(lineScores);
        d.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        dubs.put(d.id, d);
        return d;
    }

    /** InsertVideoInfo: publishes the user's dub with the addresses of its uploaded video and cover. */
    public synchronized Dub publish(String userId, String videoId, String videoFile, String coverFile, double... lineScores) {
        Dub d = publish(userId, videoId, lineScores);
        d.videoFile = videoFile;
        d.coverFile = coverFile;
        return d;
    }

    /** The dub with this ID, published or deleted, or null. */
    public synchronized Dub dub(String id) {
        return id == null ? null : dubs.get(id);
    }

    /** The like count of a dub. */
    public synchronized int likes(String dubId) {
        return published(dubId).numberOfOraise();
    }

    /** The user likes the dub (once: a second like changes nothing); answers the new count. */
    public synchronized int like(String userId, String dubId) {
        Dub d = published(dubId);
        d.likers.add(user(userId).userId);
        return d.numberOfOraise();
    }

    /** The user takes back a like (nothing changes without one); answers the new count. */
    public synchronized int unlike(String userId, String dubId) {
        Dub d = published(dubId);
        d.likers.remove(user(userId).userId);
        return d.numberOfOraise();
    }

    /** VideoAchievementInfo: the published dub (XyFunnydubPublishedVideoDetail) in a list, or []. */
    public synchronized JsonArray achievement(String requesterId, String dubId) {
        JsonArray list = new JsonArray();
        Dub d = dub(dubId);
        if (d == null || d.state != 1) {
            return list;
        }
        Accounts.User u = user(d.userId);
        JsonObject o = new JsonObject();
        o.addProperty("State", d.state);
        o.addProperty("ID", d.id);
        o.addProperty("CreateTime", d.createTime);
        o.addProperty("NumberOfOraise", d.numberOfOraise());
        o.addProperty("TotalScore", d.totalScore);
        o.addProperty("VideoTitle", d.video.get("VideoTitle").getAsString());
        o.addProperty("VideoType", 0);
        o.addProperty("IsBool", d.likers.contains(requesterId) ? 1 : 0);
        synchronized (accounts) {
            o.addProperty("UserID", u.userId);
            o.addProperty("UserName", name(u));
            o.addProperty("NickName", u.nickName);
            o.addProperty("UserImage", u.userImage);
        }
        JsonArray children = new JsonArray();
        JsonArray lines = d.video.getAsJsonArray("children");
        for (int i = 0; i < d.lineScores.length && i < lines.size(); i++) {
            JsonObject c = new JsonObject();
            c.add("DialogueNumber", lines.get(i).getAsJsonObject().get("DialogueNumber"));
            c.addProperty("DialogueScore", d.lineScores[i]);
            children.add(c);
        }
        o.add("children", children);
        o.addProperty("VideoFileId", fileAddress(d, ".mp4"));
        list.add(o);
        return list;
    }

    /** GetVideoList: the user's published dubs (XyFunnydubPublishedVideo), newest first, from offset. */
    public synchronized JsonArray myDubs(String userId, int offset, int size) {
        JsonArray list = new JsonArray();
        List<Dub> mine = new ArrayList<>();
        for (Dub d : dubs.values()) {
            if (d.state == 1 && d.userId.equals(userId)) {
                mine.add(d);
            }
        }
        mine.sort(NEWEST_FIRST);
        for (int i = Math.max(0, offset); i < mine.size() && i < offset + size; i++) {
            Dub d = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("ID", d.id);
            o.addProperty("Day", String.valueOf(Integer.parseInt(d.createTime.substring(8, 10))));
            o.addProperty("Month", String.valueOf(Integer.parseInt(d.createTime.substring(5, 7))));
            o.addProperty("VideoImageAddress", fileAddress(d, ".jpg"));
            o.addProperty("VideoTitle", d.video.get("VideoTitle").getAsString());
            o.addProperty("TotalScore", d.totalScore);
            o.addProperty("VideoReleaseAddress", fileAddress(d, ".mp4"));
            o.addProperty("CreateTime", d.createTime);
            list.add(o);
        }
        return list;
    }

    /** UpdateVedioInfo: sets the state of the user's own dubs listed in "id1,id2,"; all or none. */
    public synchronized void setState(String userId, String idStr, int state) {
        List<Dub> chosen = new ArrayList<>();
        for (String id : (idStr == null ? "" : idStr).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Dub d = dub(id.trim());
            if (d == null || !d.userId.equals(userId)) {
                throw new ApiFailure("视频不存在");
            }
            chosen.add(d);
        }
        if (chosen.isEmpty()) {
            throw new ApiFailure("请选择视频");
        }
        for (Dub d : chosen) {
            d.state = state;
        }
    }

    /** NewRankInfo: the published dubs of the book's video, newest first, Sort = place in that order. */
    public synchronized JsonArray latestBoard(String bookId, String videoNumber, int pageCount, int pageIndex) {
        List<Dub> list = published(bookId, videoNumber);
        list.sort(NEWEST_FIRST);
        JsonArray rows = new JsonArray();
        for (JsonObject row : page(rows(list), pageCount, pageIndex)) {
            rows.add(row);
        }
        return rows;
    }

    /**
     * ClassRankInfo / SchoolRankInfo: the best dub of the video of each user whose account is in
     * the group (its class or school, by groupOf), best score first, as
     * {"CurrentUserRank": the user's row or "", "RankList": the page}.
     */
    public synchronized JsonObject groupBoard(Function<Accounts.User, String> groupOf, String group, String bookId,
                                              String videoNumber, String userId, int pageCount, int pageIndex) {
        Map<String, Dub> best = new LinkedHashMap<>();
        if (group != null && !group.trim().isEmpty()) {
            for (Dub d : published(bookId, videoNumber)) {
                String g;
                synchronized (accounts) {
                    g = groupOf.apply(user(d.userId));
                }
                Dub had = best.get(d.userId);
                if (group.trim().equals(g) && (had == null || BEST_FIRST.compare(d, had) < 0)) {
                    best.put(d.userId, d);
                }
            }
        }
        List<Dub> list = new ArrayList<>(best.values());
        list.sort(BEST_FIRST);
        List<JsonObject> rows = rows(list);
        JsonObject board = new JsonObject();
        board.add("CurrentUserRank", new JsonPrimitive(""));
        for (JsonObject row : rows) {
            if (row.get("UserId").getAsString().equals(userId)) {
                board.add("CurrentUserRank", row);
            }
        }
        JsonArray rankList = new JsonArray();
        for (JsonObject row : page(rows, pageCount, pageIndex)) {
            rankList.add(row);
        }
        board.add("RankList", rankList);
        return board;
    }

    /** The file served at DUB_PATH + name ("ID.mp4" the dub's video, "ID.jpg" its cover), or null. */
    public synchronized byte[] file(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        Dub d = dot < 0 ? null : dub(name.substring(0, dot));
        if (d == null || d.state != 1) {
            return null;
        }
        String key = name.endsWith(".mp4") ? "CompleteVideo" : name.endsWith(".jpg") ? "VideoCover" : null;
        try {
            return key == null ? null : Files.readAllBytes(DubbingMedia.folder(d.video).resolve(d.video.get(key).getAsString()));
        } catch (IOException e) {
            return null;
        }
    }

    private static final Comparator<Dub> NEWEST_FIRST = Comparator.comparing((Dub d) -> d.createTime)
            .thenComparing(d -> Long.parseLong(d.id)).reversed();
    private static final Comparator<Dub> BEST_FIRST = Comparator.comparingDouble((Dub d) -> -d.totalScore)
            .thenComparing(d -> d.createTime).thenComparing(d -> Long.parseLong(d.id));

    /** Board rows (XyFunnydubRankBean fields) in list order, Sort = place. */
    private List<JsonObject> rows(List<Dub> list) {
        List<JsonObject> rows = new ArrayList<>();
        for (Dub d : list) {
            JsonObject o = new JsonObject();
            o.addProperty("Sort", rows.size() + 1);
            o.addProperty("VideoId", d.id);
            o.addProperty("UserId", d.userId);
            synchronized (accounts) {
                Accounts.User u = user(d.userId);
                o.addProperty("TrueName", name(u));
                o.addProperty("UserImage", u.userImage);
            }
            o.addProperty("TotalScore", String.valueOf(Math.round(d.totalScore * 10) / 10.0));
            o.addProperty("NumberOfOraise", d.numberOfOraise());
            o.addProperty("CreateTime", d.createTime);
            rows.add(o);
        }
        return rows;
    }

    /** Page pageIndex (from 1) of pageCount rows. */
    private static List<JsonObject> page(List<JsonObject> rows, int pageCount, int pageIndex) {
        int from = Math.max(0, (pageIndex - 1) * pageCount);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + pageCount));
    }

    private List<Dub> published(String bookId, String videoNumber) {
        List<Dub> list = new ArrayList<>();
        for (Dub d : dubs.values()) {
            if (d.state == 1 && d.video.get("BookID").getAsString().equals(bookId)
                    && d.video.get("VideoNumber").getAsString().equals(videoNumber)) {
                list.add(d);
            }
        }
        return list;
    }

    private Dub published(String dubId) {
        Dub d = dub(dubId);
        if (d == null || d.state != 1) {
            throw new ApiFailure("视频不存在");
        }
        return d;
    }

    private JsonObject video(String videoId) {
        for (JsonObject v : videos) {
            if (v.get("ID").getAsString().equals(videoId)) {
                return v;
            }
        }
        return null;
    }

    private Accounts.User user(String userId) {
        return accounts.user(userId);
    }

    private static String name(Accounts.User u) {
        return u.trueName == null || u.trueName.isEmpty() ? u.nickName : u.trueName;
    }

    private static String fileAddress(Dub d, String suffix) {
        String uploaded = ".mp4".equals(suffix) ? d.videoFile : d.coverFile;
        return uploaded != null ? uploaded : Books.FILE_ADDRESS + DUB_PATH + d.id + suffix;
    }

    private static double mean(double[] scores) {
        double sum = 0;
        for (double s : scores) {
            sum += s;
        }
        return scores.length == 0 ? 0 : sum / scores.length;
    }

    /** The other users (registered as anyone registers, then placed in their class and school) and their dubs. */
    private void seed(JsonObject seed) {
        Map<String, String> ids = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("Accounts")) {
            JsonObject a = e.getAsJsonObject();
            String phone = a.get("Phone").getAsString();
            Accounts.User u = accounts.register(phone, "123456", accounts.sendSmsCode(phone));
            synchronized (accounts) {
                u.trueName = a.get("TrueName").getAsString();
                u.classNum = a.get("ClassNum").getAsString();
                u.className = a.get("ClassName").getAsString();
                u.schoolId = a.get("SchoolID").getAsString();
                u.schoolName = a.get("SchoolName").getAsString();
            }
            ids.put(phone, u.userId);
        }
        for (JsonElement e : seed.getAsJsonArray("Dubs")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject video = video(s.get("VideoID").getAsString());
            if (video == null) {
                continue; // its media could not be made
            }
            JsonArray scores = s.getAsJsonArray("Scores");
            Dub d = new Dub();
            d.id = s.get("ID").getAsString();
            d.userId = ids.get(s.get("Phone").getAsString());
            d.video = video;
            d.lineScores = new double[scores.size()];
            for (int i = 0; i < scores.size(); i++) {
                d.lineScores[i] = scores.get(i).getAsDouble();
            }
            d.totalScore = mean(d.lineScores);
            d.earlierLikes = s.get("Likes").getAsInt();
            d.createTime = s.get("CreateTime").getAsString();
            dubs.put(d.id, d);
        }
    }

    private static JsonElement read(Path file) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
