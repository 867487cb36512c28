// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The schools of each area (district) the teacher's profile can name, loaded at start from
 * data/schools.json: {"AreaID": [{"ID": int, "SchoolName": "..."}]}. The area IDs are the ones the
 * app's own address lists use.
 */
public class Schools {

    /** One school. */
    public static class School {
        public final int id;
        public final String name;

        School(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Map<String, List<School>> byArea = new LinkedHashMap<>();

    public Schools() {
        Path file = Books.defaultDataDir().resolveSibling("schools.json");
        try {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            JsonObject areas = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> area : areas.entrySet()) {
                List<School> schools = new ArrayList<>();
                for (JsonElement e : area.getValue().getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    schools.add(new School(o.get("ID").getAsInt(), o.get("SchoolName").getAsString()));
                }
                byArea.put(area.getKey(), schools);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The schools of the area (GetSchoolInfo); none for an unknown area. */
    public synchronized JsonArray inArea(String areaId) {
        JsonArray list = new JsonArray();
        List<School> schools = byArea.get(areaId);
        if (schools != null) {
            for (School s : schools) {
                JsonObject o = new JsonObject();
                o.addProperty("ID", s.id);
                o.addProperty("SchoolName", s.name);
                list.add(o);
            }
        }
        return list;
    }

    /** The school with this ID in the area; fails when the area has none such. */
    public synchronized School school(String areaId, String schoolId) {
        List<School> schools = byArea.get(areaId);
        if (schools != null) {
            for (School s : schools) {
                if (String.valueOf(s.id).equals(schoolId)) {
                    return s;
                }
            }
        }
        throw new ApiFailure("学校不在所选地区");
    }
}
