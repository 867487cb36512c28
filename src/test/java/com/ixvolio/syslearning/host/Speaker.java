package com.ixvolio.syslearning.host;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.ixvolio.syslearning.backend.Books;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's loudspeaker. Robolectric's MediaPlayer plays a data source only when it is told
 * the sound's length; here the host reads each source the app hands a player (a file path, or an
 * http(s) address fetched through the JVM's proxy setting, so from the backend stand-in) and gives
 * the player the sound's real length (from a WAV header; one second for other formats). The player
 * then prepares, plays for that long as app time passes and completes, as a device's would. A sound
 * of the app's own assets (a file descriptor) plays for one second. Another source the host cannot
 * read stays unknown to the player, as in Robolectric.
 * <p>
 * What the speaker sounds is kept: each sound that starts from its beginning, by the MD5 of its
 * bytes ({@link #heard()}), and whether a player is playing now ({@link #sounding()}).
 */
public final class Speaker {
    private static final List<String> heard = new CopyOnWriteArrayList<>();
    private static final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    /** When each player last began a sound (app time). */
    private static final Map<MediaPlayer, Long> begun = new ConcurrentHashMap<>();
    /** How the text of a file-descriptor source (an asset the app opened) begins. */
    private static final String PACKAGED = "packaged-sound:";

    private Speaker() {
    }

    /** Runs before the app's onCreate (from RobolectricHost.prepare). */
    static void install() {
        heard.clear();
        players.clear();
        begun.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(Speaker::mediaInfo);
        // A sound the app opens from its assets comes as a file descriptor the host can't read back.
        DataSource.setFileDescriptorTransform((fd, offset) -> PACKAGED + System.identityHashCode(fd) + "@" + offset);
    }

    /** The sounds begun so far, in order, each by the MD5 of its bytes. */
    public static List<String> heard() {
        return new ArrayList<>(heard);
    }

    /** Whether one of the app's players is playing now. */
    public static boolean sounding() {
        for (MediaPlayer player : players) {
            try {
                if (player.isPlaying()) {
                    return true;
                }
            } catch (IllegalStateException released) {
                // a released player plays nothing
            }
        }
        return false;
    }

    /** MD5 of the bytes, lowercase hex (as {@link #heard()} names a sound). */
    public static String md5(byte[] bytes) {
        return Books.md5Hex(bytes);
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        byte[] sound = read(source);
        String where = pathOf(source);
        boolean packaged = where != null && where.startsWith(PACKAGED);
        if (sound == null && !packaged) {
            return null;
        }
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(packaged ? 1000 : durationMillis(sound), 0);
        String name = packaged ? where : md5(sound);
        // 1 ms into the sound: reached only by a playback that starts at its beginning.
        info.scheduleEventAtOffset(1, (player, shadow) -> {
            // A start() from onPrepared gets this event posted twice by Robolectric (by start() and
            // again after the prepared callback), at the same instant: one beginning.
            Long now = SystemClock.uptimeMillis();
            if (!now.equals(begun.put(player, now))) {
                heard.add(name);
            }
        });
        return info;
    }

    /** The path or address a source was made from (Robolectric keeps it as the source's text). */
    public static String pathOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes a path, file: or http(s): source names, or null. */
    private static byte[] read(DataSource source) {
        try {
            String where = pathOf(source);
            if (where == null) {
                return null;
            }
            if (where.startsWith("http://") || where.startsWith("https://")) {
                try (InputStream in = new URL(where).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    return out.toByteArray();
                }
            }
            if (where.startsWith("file:")) {
                where = android.net.Uri.parse(where).getPath();
            }
            return Files.isRegularFile(Paths.get(where)) ? Files.readAllBytes(Paths.get(where)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Length of a PCM WAV (its data chunk over its byte rate); one second for anything else. */
    private static int durationMillis(byte[] sound) {
        ByteBuffer b = ByteBuffer.wrap(sound).order(ByteOrder.LITTLE_ENDIAN);
        if (sound.length >= 44 && "RIFF".equals(new String(sound, 0, 4)) && "WAVE".equals(new String(sound, 8, 4))) {
            int byteRate = b.getInt(28);
            for (int at = 12, size; at + 8 <= sound.length && (size = b.getInt(at + 4)) >= 0; at += 8 + size + (size & 1)) {
                if ("data".equals(new String(sound, at, 4)) && byteRate > 0) {
                    return (int) (Math.min(size, sound.length - at - 8) * 1000L / byteRate);
                }
            }
        }
        return 1000;
    }
}
