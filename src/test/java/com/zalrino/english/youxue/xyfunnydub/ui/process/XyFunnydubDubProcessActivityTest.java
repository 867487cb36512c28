/*
 * Checks the composed dub with the ffmpeg command on the machine. After both lines are recorded
 * and composed, the result must be an existing .mp4 with MPEG-4 video, AAC audio and 50 frames.
 * Its sound from 0.8 to 1.8 s, inside the first line, must be more than 3 dB louder than its first
 * 0.4 s, where only the background plays.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.process;

import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubDubProcessActivityTest extends DubProcessTestBase {

    @Test
    public void theRecordedLinesAreComposedOverTheVideo() {
        XyFunnydubResultActivity result = recordAllAndCompose();
        XyFunnydubVideoInfo dub = (XyFunnydubVideoInfo) result.getIntent().getSerializableExtra("Bean");
        String video = dub.getComposeVideo();
        assertTrue(video, video.endsWith(".mp4") && Files.isRegularFile(Paths.get(video)));
        String streams = ffmpeg("-i", video, "-f", "null", "-");
        // The spaces after frame= match ffmpeg's padded frame counter on its progress line.
        assertTrue(streams, streams.contains("Video: mpeg4") && streams.contains("Audio: aac") && streams.contains("frame=   50"));
        // The lines are mixed in at their times: louder there than where only the background plays.
        double background = meanVolume(video, "0", "0.4");
        double line = meanVolume(video, "0.8", "1.0");
        // Worked example: a background of -30 dB needs the line window above -27 dB. The message
        // prints both values if it fails.
        assertTrue(background + " dB vs " + line + " dB", line > background + 3);
    }

    /** The mean volume (dB) of the video's sound from a time, for a length (seconds), by Debian's ffmpeg. */
    private static double meanVolume(String video, String from, String length) {
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(
                ffmpeg("-ss", from, "-t", length, "-i", video, "-af", "volumedetect", "-f", "null", "-"));
        // If no mean_volume line was printed, the test fails here instead of in parseDouble.
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    private static String ffmpeg(String... args) {
        try {
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner"));
            command.addAll(Arrays.asList(args));
            // volumedetect and the stream details are printed on stderr, so stderr is merged into
            // the output, and that output is read to its end before waitFor.
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String s; (s = r.readLine()) != null; ) {
                    out.append(s).append('\n');
                }
            }
            p.waitFor();
            return out.toString();
        } catch (Exception e) {
            // Any failure to start, read or wait for ffmpeg is turned into a test failure.
            throw new AssertionError(e);
        }
    }
}
