// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The latest published version of each app (empty until something is published). Versions are
 * compared numerically by their dotted number parts, so "V 1.4.0", "1.4.0" and "1.4" are equal
 * and "1.10.0" is newer than "1.9.2".
 */
public class AppVersions {

    private final Map<String, JsonObject> latest = new HashMap<>();
    private int nextId = 1;

    /** Publishes versionNumber as the app's latest version (the fields of YouxueappUpdateEntity). */
    public synchronized void publish(String appId, String versionNumber, String description,
                                     String fileAddress, String fileMD5, boolean mandatory) {
        JsonObject v = new JsonObject();
        String id = String.valueOf(nextId++);
        v.addProperty("ID", id);
        v.addProperty("VersionID", id);
        v.addProperty("VersionType", "Android");
        v.addProperty("VersionNumber", versionNumber);
        v.addProperty("VersionDescription", description);
        v.addProperty("State", true);
        v.addProperty("MandatoryUpdate", mandatory);
        v.addProperty("FileAddress", fileAddress);
        v.addProperty("FileMD5", fileMD5);
        latest.put(appId, v);
    }

    /** The latest version if it is newer than the one given, else null. */
    public synchronized JsonObject newerThan(String appId, String versionNumber) {
        JsonObject v = latest.get(appId);
        if (v == null || compare(v.get("VersionNumber").getAsString(), versionNumber) <= 0) {
            return null;
        }
        return v.deepCopy();
    }

    /** Numeric comparison of the number parts of two versions; missing parts count as 0. */
    public static int compare(String a, String b) {
        List<Long> x = parts(a);
        List<Long> y = parts(b);
        for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
            long p = i < x.size() ? x.get(i) : 0;
            long q = i < y.size() ? y.get(i) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static List<Long> parts(String version) {
        List<Long> parts = new ArrayList<>();
        if (version != null) {
            Matcher m = Pattern.compile("\\d+").matcher(version);
            while (m.find()) {
                parts.add(Long.parseLong(m.group()));
            }
        }
        return parts;
    }
}
