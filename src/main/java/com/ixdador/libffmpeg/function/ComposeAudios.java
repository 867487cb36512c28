/*
 * Mixes a background audio file with a list of time-offset clips into one AAC file with an ffmpeg
 * command, then muxes that AAC with the video track of an existing MP4 into a new MP4. start()
 * derives both output paths from the background file's folder and calls composeToAAC(). The ffmpeg
 * handler's onFinish chains into finalCompose() unless onFailure has already set isCMDFailed. The
 * callback gets onStart, then onFailed (what -2 for an unsupported device or an IO error, -1 for
 * an ffmpeg failure) or onSuccess with the MP4 path. startTime is reused to time each of the two
 * stages.
 */
package com.ixdador.libffmpeg.function;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.ixdador.libffmpeg.callback.ComposeCallback;
import com.ixdador.libffmpeg.entity.ComposeAudioInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFtask;

/**
 * 音视频缝合
 */
@SuppressLint("NewApi")
public class ComposeAudios {

    private final String TAG = "ComposeAudios";
    private String bgAudioPath;
    private String fullVedioPath;
    private List<ComposeAudioInfo> audioInfos;
    //aac音频路径
    private String aacPath;
    private String resultPath;
    private boolean deleteSource;
    private FFmpeg ffmpeg;
    private ComposeCallback callback;
    /**
     * Handle of the ffmpeg execution from the latest run; it is passed to killRunningProcesses
     * before a new run and after a successful mux.
     */
    private FFtask task;
    private long startTime = 0;
    /**
     * Cleared by start() and set by onFailure, so onFinish does not go on to the mux step after a
     * failed command.
     */
    private boolean isCMDFailed = false;

    public ComposeAudios(Context context, String bgAudioPath, String fullVedioPath, List<ComposeAudioInfo> audioInfos, boolean deleteSource) {
        this.bgAudioPath = bgAudioPath;
        this.fullVedioPath = fullVedioPath;
        this.audioInfos = audioInfos;
        this.deleteSource = deleteSource;
        ffmpeg = FFmpeg.getInstance(context.getApplicationContext());
    }

    public ComposeAudios setCallback(ComposeCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Every run writes the same append.aac in the background file's folder, so a later mix
     * overwrites an earlier one, while the MP4 gets a fresh name such as <folder>/<uuid>.mp4.
     */
    public void start() {
        isCMDFailed = false;
        File bgFile = new File(bgAudioPath);
        //合成的aac音频路径
        aacPath = bgFile.getParent() + File.separator + "append.aac";
        resultPath = bgFile.getParent() + File.separator + UUID.randomUUID() + ".mp4";
        Log.i(TAG, "aacPath : " + aacPath);
        Log.i(TAG, "resultPath : " + resultPath);
        startTime = System.currentTimeMillis();
        if (callback != null) callback.onStart();
        composeToAAC();
    }

    /**
     * 拼装命令
     *
     * @return
     */
    private String[] getCMD() {
        // The string is split on single spaces into ffmpeg's argument array, so every path and
        // offset must itself contain no space. Example with one clip at offset 2: -y -i bg.mp3
        // -vol 100 -itsoffset 2 -i clip.mp3 -vol 3000, then the amix part with inputs=2.
        String cmd = "";
        cmd += "-y -i " + bgAudioPath + " -vol 100";
        for (int i = 0; i < audioInfos.size(); i++) {
            cmd += " -itsoffset " + audioInfos.get(i).getOffset() + " -i " + audioInfos.get(i).getFilePath() + " -vol 3000";
        }
        // One extra input for the background. With 3 clips, amix gets inputs=4, and duration=first
        // makes the output as long as the background. ADTS frames: AACTrackImpl reads nothing else.
        cmd += " -filter_complex amix=inputs=" + (audioInfos.size() + 1) + ":duration=first:dropout_transition=0 -async 1 -f adts -acodec libfdk_aac " + aacPath;
        Log.d(TAG, "cmd: " + cmd);
        return cmd.split(" ");
    }

    /**
     * 合成为aac
     */
    private void composeToAAC() {
        final String[] command = getCMD();
        // When ffmpeg is unavailable, the failure is reported as what -2 and nothing is run or
        // written.
        if (ffmpeg == null || !ffmpeg.isSupported()) {
            if (callback != null) {
                Message msg = new Message();
                msg.what = -2;
                msg.obj = "当前设备不支持ffmpeg库";
                callback.onFailed(msg);
            }
            return;
        }

        // Stops the task from any earlier run before starting a new one, since both would write
        // the same append.aac.
        ffmpeg.killRunningProcesses(task);
        task = ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onStart() {
                Log.d(TAG, "Started command : ffmpeg " + command);
            }

            @Override
            public void onProgress(String message) {
                Log.d(TAG, "onProgress : " + message);
            }

            @Override
            public void onFailure(String message) {
                Log.i(TAG, "FAILED with output : " + message);
                // Set before onFailed is called, so the onFinish that follows returns early.
                isCMDFailed = true;
                if (callback != null) {
                    Message msg = new Message();
                    msg.what = -1;
                    msg.obj = message;
                    callback.onFailed(msg);
                }
            }

            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "SUCCESS with output : " + message);
            }

            @Override
            public void onFinish() {
                if (isCMDFailed)
                    return;
                Log.d(TAG, "Finished command : ffmpeg " + command);
                long endTime = System.currentTimeMillis();
                Log.d(TAG, "FFmpeg use time: " + (endTime - startTime) + "ms");

                finalCompose();
            }
        });
    }

    /**
     * 将合成的AAC音频插入到视频里
     */
    private void finalCompose() {
        // Restarted so the logged time covers only the mux stage.
        startTime = System.currentTimeMillis();
        FileDataSourceImpl fullSource = null;
        FileDataSourceImpl aacSource = null;
        try {
            // get full audio vedio file path
            fullSource = new FileDataSourceImpl(fullVedioPath);
            Movie fullMovie = MovieCreator.build(fullSource);

            Track track = null;
            // If several tracks have handler "vide", the last one is kept. The full video's own
            // audio tracks are not copied, because only this track and the new AAC go into the
            // result.
            for (Track t : fullMovie.getTracks()) {
                if (t.getHandler().equals("vide")) {
                    track = t;
                }
            }
            aacSource = new FileDataSourceImpl(aacPath);
            AACTrackImpl aacTrackOriginal = new AACTrackImpl(aacSource);
            // The MP4 is written and onSuccess called only when a video track was found.
            if (track != null) {
                Movie resultMovie = new Movie();
                resultMovie.addTrack(track);
                resultMovie.addTrack(aacTrackOriginal);
                // save result mp4 file
                Container out = new DefaultMp4Builder().build(resultMovie);
                FileOutputStream fos = new FileOutputStream(new File(resultPath));
                try {
                    out.writeContainer(fos.getChannel());
                } finally {
                    fos.close();
                }
                long endTime = System.currentTimeMillis();
                Log.d(TAG, "AAC insert to mp4 use time: " + (endTime - startTime) + "ms");
                ffmpeg.killRunningProcesses(task);
                if (callback != null) callback.onSuccess(resultPath);
            }

        } catch (IOException e) {
            // Any IOException from reading either input or writing the MP4 is reported as what -2
            // with the exception's message.
            e.printStackTrace();
            if (callback != null) {
                Message msg = new Message();
                msg.what = -2;
                msg.obj = e.getMessage();
                callback.onFailed(msg);
            }
        } finally {
            // Both sources are closed whether or not the mux succeeded. closeSource accepts null
            // for a source that was never opened.
            closeSource(fullSource);
            closeSource(aacSource);
        }

    }

    /**
     * Close errors are printed and swallowed, so a failed close neither stops the other source
     * from closing nor replaces an exception already being handled.
     */
    private static void closeSource(FileDataSourceImpl source) {
        if (source == null) return;
        try {
            source.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
