// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;

/**
 * The dubbing calls (XyFunnydubActionDo) answered from {@link Dubbing}: a unit's videos, the
 * latest / class / school boards of a video, a published dub, likes, publishing a dub (its video
 * and cover uploaded to {@link ObjectStorage} first), the user's own dubs and their deletion, and
 * the seeded dubs' videos and covers as static files (GET /files/dubs/...).
 */
public class DubbingApi {
    private final Dubbing dubbing;

    public DubbingApi(BackendState state) {
        this.dubbing = state.dubbing;
    }

    public void register(BackendServer server) {
        server.api("/api/YxVedioInfo/GetVideoInforList", r -> Reply.ok(dubbing.videos(r.str("BookID"),
                r.str("FirstTitleID"), r.str("SecondTitleID"), r.str("FirstModularID"))));
        server.api("/api/YxVedioInfo/NewRankInfo", r -> Reply.ok(dubbing.latestBoard(r.str("BookId"),
                r.str("VideoNumber"), number(r, "PageCount", 20), number(r, "PageIndex", 1))));
        server.api("/api/YxVedioInfo/ClassRankInfo", r -> Reply.ok(dubbing.groupBoard(u -> u.classNum,
                r.str("ClassId"), r.str("BookId"), r.str("VideoNumber"), r.str("UserID"),
                number(r, "PageCount", 20), number(r, "PageIndex", 1))));
        server.api("/api/YxVedioInfo/SchoolRankInfo", r -> Reply.ok(dubbing.groupBoard(u -> u.schoolId,
                r.str("SchoolId"), r.str("BookId"), r.str("VideoNumber"), r.str("UserID"),
                number(r, "PageCount", 20), number(r, "PageIndex", 1))));
        server.api("/api/YxVedioInfo/VideoAchievementInfo", r ->
                Reply.ok(dubbing.achievement(r.str("UserID"), r.require("ID", "视频不存在"))));
        server.api("/api/YxVedioInfo/AddNumberOfOraise", r -> Reply.ok(String.valueOf(
                dubbing.like(r.require("UserID", "用户不存在"), r.require("ID", "视频不存在")))));
        server.api("/api/YxVedioInfo/DeleteNumberOfOraise", r -> Reply.ok(String.valueOf(
                dubbing.unlike(r.require("UserID", "用户不存在"), r.require("ID", "视频不存在")))));
        server.api("/api/YxVedioInfo/GetVideoList", r -> Reply.ok(dubbing.myDubs(r.require("UserID", "用户不存在"),
                number(r, "PageIndex", 0), number(r, "PageSize", 10))));
        server.api("/api/YxVedioInfo/InsertVideoInfo", r -> {
            JsonArray lines = r.params.has("children") ? r.params.getAsJsonArray("children") : new JsonArray();
            double[] scores = new double[lines.size()];
            for (int i = 0; i < scores.length; i++) {
                scores[i] = lines.get(i).getAsJsonObject().get("DialogueScore").getAsDouble();
            }
            dubbing.publish(r.require("UserId", "用户不存在"), r.require("VideoID", "视频不存在"),
                    r.require("VideoFileId", "参数错误: VideoFileId"), r.str("VideoImageAddress"), scores);
            return Reply.ok("");
        });
        server.api("/api/YxVedioInfo/UpdateVedioInfo", r -> {
            dubbing.setState(r.require("UserID", "用户不存在"), r.str("IDStr"), number(r, "State", 0));
            return Reply.ok("修改成功");
        });
        server.route(null, Dubbing.DUB_PATH, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(Dubbing.DUB_PATH.length());
            BookFiles.serve(exchange, dubbing.file(name), name.endsWith(".jpg") ? "image/jpeg" : "video/mp4");
        });
    }

    private static int number(ApiRequest r, String key, int otherwise) {
        String value = r.str(key);
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiFailure("参数错误: " + key);
        }
    }
}
