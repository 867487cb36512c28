// Stand-in for bravobit android-ffmpeg (nl.bravobit.ffmpeg.FFmpeg), no registry serves it. Only what
// the dubbing screens of part 1 compile against: this device has no ffmpeg binary, so isSupported()
// is false and nothing is executed (ComposeAudios then reports "当前设备不支持ffmpeg库"). Running
// commands joins with recording and publishing (dubbing part 2).
package nl.bravobit.ffmpeg;

import android.content.Context;

/**
 * Runs ffmpeg commands for the app.
 */
public class FFmpeg {
    private static FFmpeg instance;

    private FFmpeg() {
    }

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Whether an ffmpeg binary can run on this device: none is shipped here. */
    public boolean isSupported() {
        return false;
    }

    /** Not supported here (see isSupported): reports the failure and returns no task. */
    public FFtask execute(String[] cmd, FFcommandExecuteResponseHandler handler) {
        if (handler != null) {
            handler.onStart();
            handler.onFailure("ffmpeg is not supported on this device");
            handler.onFinish();
        }
        return null;
    }

    /** Stops the task if it is still running; true when there was one to stop. */
    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }
}
