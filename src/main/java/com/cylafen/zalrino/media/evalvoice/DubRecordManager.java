package com.cylafen.zalrino.media.evalvoice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.OralEvalSDKFactory;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 配音评测管理: records one line from the microphone (AudioRecord, 16 kHz 16-bit mono) into a WAV
 * file (under the name the app gives it, e.g. 1.mp3; players and ffmpeg read it by its header) and
 * hands the voice to the oral-evaluation SDK as it is recorded; turns the SDK's JSON result into an
 * EvaluateResult.
 */
public class DubRecordManager {
    private static final String TAG = "DubRecordManager";
    private static final int SAMPLE_RATE = 16000;

    private final Context context;
    private volatile boolean recording;
    private volatile int session;

    public DubRecordManager(Context context) {
        this.context = context;
    }

    /**
     * Starts recording the text read aloud into recordPath; the callback is told the SDK's result
     * once stop() ends the voice, or an error when the microphone can't be opened.
     */
    public void start(String text, final String recordPath, final IOralEvalSDK.ICallback callback) {
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 25);
        final AudioRecord audioRecord;
        final PipedOutputStream voice = new PipedOutputStream();
        OralEvalSDKFactory.StartConfig cfg = new OralEvalSDKFactory.StartConfig(text);
        AudioRecord opened = null;
        try {
            opened = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            cfg.setCustomVoiceSource(new PipedInputStream(voice, SAMPLE_RATE * 2 * 60));
            opened.startRecording();
        } catch (Exception e) {
            if (opened != null) {
                opened.release();
            }
            try {
                voice.close();
            } catch (IOException ignored) {
            }
            callback.onError(null, new SDKError(SDKError.Category.Device, -1001, e));
            return;
        }
        audioRecord = opened;
        final int current = ++session;
        recording = true;
        OralEvalSDKFactory.start(context, cfg, callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                File file = new File(recordPath);
                file.getParentFile().mkdirs();
                try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
                    wav.setLength(0);
                    wav.write(new byte[44]);
                    int length = 0;
                    while (recording && session == current) {
                        int n = audioRecord.read(buffer, 0, buffer.length);
                        if (n <= 0) {
                            break;
                        }
                        wav.write(buffer, 0, n);
                        length += n;
                        try {
                            voice.write(buffer, 0, n);
                        } catch (IOException e) {
                            Log.e(TAG, "recording: " + e.getMessage());
                            break;
                        }
                    }
                    wav.seek(0);
                    wav.write(wavHeader(length));
                } catch (IOException e) {
                    Log.e(TAG, "recording: " + e.getMessage());
                    callback.onError(null, new SDKError(SDKError.Category.Device, -1001, e));
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                    try {
                        voice.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "DubRecord").start();
    }

    /** Ends the recording, and so the voice: the SDK scores what was recorded. */
    public void stop() {
        recording = false;
    }

    /** The 44-byte header of a PCM WAV of dataLength bytes in this recorder's format. */
    private static byte[] wavHeader(int dataLength) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLength);
        return b.array();
    }

    /**
     * Parses a result such as {"lines":[{"score":8.5,"words":[{"text":"hello","type":2,"score":9.1}]}]}.
     * Empty or unreadable JSON gives an EvaluateResult without lines.
     */
    public static EvaluateResult parseJsonResult(String jsonResult) {
        EvaluateResult result = null;
        try {
            result = new Gson().fromJson(jsonResult, EvaluateResult.class);
        } catch (JsonParseException e) {
            Log.e(TAG, "parseJsonResult: " + e.getMessage());
        }
        return result != null ? result : new EvaluateResult();
    }
}
