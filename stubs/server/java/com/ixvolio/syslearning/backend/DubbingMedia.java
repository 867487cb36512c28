// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The media of the dubbing videos, made with Debian's ffmpeg (not committed): for each video of
 * dubbing/videos.json its clip (without an edit list, as mp4parser reads it when the app composes a
 * dub), cover and background audio in
 * target/stand-in-media/modules/BookID/52/FirstTitleID/VideoNumber/, the layout of a module 52
 * package. Files already made are kept.
 */
public class DubbingMedia {

    /** The generated module folders (BookID/ModuleID/...), a second root for {@link Modules}. */
    public static final Path MODULES_DIR = Paths.get("target", "stand-in-media", "modules");

    private static final String SIZE = "160x120";

    private DubbingMedia() {
    }

    /** The folder of one video's files. */
    public static Path folder(JsonObject video) {
        return MODULES_DIR.resolve(video.get("BookID").getAsString()).resolve(Dubbing.MODULE_ID)
                .resolve(video.get("FirstTitleID").getAsString())
                .resolve(video.get("VideoNumber").getAsString());
    }

    /**
     * Makes what is missing of the video's clip, cover and background audio; false (with a
     * message) when ffmpeg cannot make them, so the dubbing package has no files for that video.
     */
    public static boolean make(JsonObject video) {
        Path dir = folder(video);
        String seconds = video.get("Seconds").getAsString();
        String colour = video.get("Colour").getAsString();
        int tone = video.get("Tone").getAsInt();
        try {
            Files.createDirectories(dir);
            make(dir.resolve(video.get("CompleteVideo").getAsString()),
                    "-f", "lavfi", "-i", "testsrc=size=" + SIZE + ":rate=10:duration=" + seconds,
                    "-f", "lavfi", "-i", "color=c=" + colour + ":s=" + SIZE + ":r=10:d=" + seconds,
                    "-f", "lavfi", "-i", "sine=frequency=" + tone + ":duration=" + seconds,
                    "-filter_complex", "[0:v][1:v]blend=all_mode=average[v]", "-map", "[v]", "-map", "2:a",
                    "-c:v", "mpeg4", "-q:v", "10", "-c:a", "aac", "-b:a", "32k", "-use_editlist", "0", "-movflags", "+faststart",
                    "-f", "mp4");
            make(dir.resolve(video.get("VideoCover").getAsString()),
                    "-f", "lavfi", "-i", "color=c=" + colour + ":s=" + SIZE, "-frames:v", "1", "-f", "mjpeg");
            make(dir.resolve(video.get("BackgroundAudio").getAsString()),
                    "-f", "lavfi", "-i", "sine=frequency=" + (tone / 2) + ":duration=" + seconds,
                    "-c:a", "libmp3lame", "-b:a", "32k", "-f", "mp3");
            return true;
        } catch (IOException e) {
            System.err.println("Dubbing media not made in " + dir + ": " + e.getMessage()
                    + " (Debian's ffmpeg is needed: apt-get install ffmpeg)");
            return false;
        }
    }

    /** Runs ffmpeg with the arguments, writing into a temporary file that then takes the name. */
    private static void make(Path target, String... args) throws IOException {
        if (Files.isRegularFile(target)) {
            return;
        }
        Path temp = target.resolveSibling(target.getFileName() + ".part");
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        command.add(temp.toString());
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(MODULES_DIR.getParent().resolve("ffmpeg.log").toFile()))
                .start();
        try {
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                Files.deleteIfExists(temp);
                throw new IOException("ffmpeg took too long for " + target);
            }
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
        if (process.exitValue() != 0 || !Files.isRegularFile(temp)) {
            Files.deleteIfExists(temp);
            throw new IOException("ffmpeg failed for " + target + " (exit " + process.exitValue() + ")");
        }
        Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
