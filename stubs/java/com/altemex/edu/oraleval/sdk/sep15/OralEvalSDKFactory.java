// Stand-in for the oral-evaluation SDK core (com.altemex.edu.oraleval.sdk.sep15.OralEvalSDKFactory,
// a vendor SDK that no registry serves; its scoring engine and server can't be had). It evaluates
// the voice it is given as 16 kHz 16-bit mono PCM: each 20 ms frame louder than a quiet room counts
// as voiced, and a line scores by how much voiced time it has against the time its words take to
// say (WORD_MILLIS each), 0 to 100; each word scores 0 to 10 by how voiced its share of the voice
// is. Silence scores 0. Only the members the project calls.
package com.altemex.edu.oraleval.sdk.sep15;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OralEvalSDKFactory {
    static final int SAMPLE_RATE = 16000;
    static final int FRAME_SAMPLES = SAMPLE_RATE / 50;
    /** Root mean square (of 32767) above which a frame is voiced. */
    static final double VOICED_RMS = 300;
    /** How long a word takes to say. */
    static final int WORD_MILLIS = 300;

    /** What to evaluate: the text read aloud, and the voice (PCM) as a stream. */
    public static class StartConfig {
        private final String oralText;
        private InputStream customVoiceSource;

        public StartConfig(String oralText) {
            this.oralText = oralText;
        }

        /** The voice to evaluate, read until it ends. */
        public void setCustomVoiceSource(InputStream customVoiceSource) {
            this.customVoiceSource = customVoiceSource;
        }
    }

    private OralEvalSDKFactory() {
    }

    /** Starts an evaluation on its own thread; the callback is told its result or error. */
    public static IOralEvalSDK start(Context context, final StartConfig cfg, final IOralEvalSDK.ICallback callback) {
        final Evaluation sdk = new Evaluation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                sdk.run(cfg, callback);
            }
        }, "oraleval").start();
        return sdk;
    }

    private static class Evaluation implements IOralEvalSDK {
        void run(StartConfig cfg, ICallback callback) {
            if (cfg.customVoiceSource == null) {
                callback.onError(this, new SDKError(SDKError.Category.Device, -1001,
                        new IllegalStateException("no voice source")));
                return;
            }
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] buffer = new byte[FRAME_SAMPLES * 2];
            try {
                InputStream in = cfg.customVoiceSource;
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    pcm.write(buffer, 0, n);
                }
            } catch (IOException e) {
                callback.onError(this, new SDKError(SDKError.Category.Device, -1002, e));
                return;
            }
            callback.onStop(this, score(cfg.oralText, pcm.toByteArray()).toString(), EndReason.InputStreamEnd);
        }
    }

    /** The result of one line: its score and its words' scores. */
    static JsonObject score(String text, byte[] pcm) {
        boolean[] voiced = voicedFrames(pcm);
        List<String> words = new ArrayList<>();
        for (String w : text.trim().split("\\s+")) {
            String word = w.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        int voicedCount = 0;
        for (boolean v : voiced) {
            voicedCount += v ? 1 : 0;
        }
        double needed = Math.max(1, words.size()) * WORD_MILLIS / 20.0;
        JsonArray wordResults = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            // Each word has an equal share of the voice, in order.
            int from = voiced.length * i / words.size();
            int to = voiced.length * (i + 1) / words.size();
            int count = 0;
            for (int f = from; f < to; f++) {
                count += voiced[f] ? 1 : 0;
            }
            JsonObject word = new JsonObject();
            word.addProperty("text", words.get(i));
            word.addProperty("type", 2);
            word.addProperty("score", round(to > from ? 10.0 * count / (to - from) : 0));
            wordResults.add(word);
        }
        JsonObject line = new JsonObject();
        line.addProperty("score", round(Math.min(100, 100 * voicedCount / needed)));
        line.add("words", wordResults);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject result = new JsonObject();
        result.add("lines", lines);
        return result;
    }

    private static boolean[] voicedFrames(byte[] pcm) {
        boolean[] voiced = new boolean[pcm.length / (FRAME_SAMPLES * 2)];
        for (int f = 0; f < voiced.length; f++) {
            double sum = 0;
            for (int s = 0; s < FRAME_SAMPLES; s++) {
                int at = (f * FRAME_SAMPLES + s) * 2;
                short sample = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
                sum += (double) sample * sample;
            }
            voiced[f] = Math.sqrt(sum / FRAME_SAMPLES) > VOICED_RMS;
        }
        return voiced;
    }

    private static double round(double score) {
        return Math.round(score * 10) / 10.0;
    }
}
