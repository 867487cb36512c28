// Stand-in for bravobit android-ffmpeg (nl.bravobit.ffmpeg.FFmpeg, which ships its own ffmpeg
// binary; no registry serves it): runs the machine's ffmpeg (Debian's, found on PATH) with the
// arguments the app builds, on a thread of its own, and reports to the handler on the main thread:
// onStart, onProgress for each line ffmpeg prints, onSuccess or onFailure with its output, onFinish.
// Debian's ffmpeg has no libfdk_aac (non-free): where the app asks for it, its own aac encoder
// stands in. Only the members the project calls.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs ffmpeg commands for the app.
 */
public class FFmpeg {
    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String binary;
    private Boolean hasFdkAac;

    private FFmpeg() {
        String path = System.getenv("PATH");
        for (String dir : (path == null ? "/usr/bin" : path).split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.canExecute()) {
                binary = file.getAbsolutePath();
                break;
            }
        }
    }

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Whether an ffmpeg binary can run on this machine. */
    public boolean isSupported() {
        return binary != null;
    }

    /** Starts ffmpeg with the arguments; the handler is told how it goes. */
    public FFtask execute(String[] cmd, final FFcommandExecuteResponseHandler handler) {
        final List<String> command = new ArrayList<>();
        command.add(binary);
        for (String arg : cmd) {
            command.add("libfdk_aac".equals(arg) && !hasFdkAac() ? "aac" : arg);
        }
        final Task task = new Task();
        post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                boolean ok;
                try {
                    task.process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(task.process.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        output.append(line).append('\n');
                        final String progress = line;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(progress);
                            }
                        });
                    }
                    ok = task.process.waitFor() == 0;
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                    ok = false;
                }
                final boolean success = ok;
                task.finished = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "ffmpeg").start();
        return task;
    }

    /** Stops the task if it is still running; true when there was one to stop. */
    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }

    private boolean hasFdkAac() {
        if (hasFdkAac == null) {
            try {
                Process p = new ProcessBuilder(Arrays.asList(binary, "-hide_banner", "-encoders"))
                        .redirectErrorStream(true).start();
                StringBuilder encoders = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    encoders.append(line).append('\n');
                }
                p.waitFor();
                hasFdkAac = encoders.indexOf(" libfdk_aac ") >= 0;
            } catch (IOException | InterruptedException e) {
                hasFdkAac = false;
            }
        }
        return hasFdkAac;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static class Task implements FFtask {
        volatile Process process;
        volatile boolean finished;

        @Override
        public boolean killRunningProcess() {
            if (finished || process == null) {
                return false;
            }
            process.destroy();
            return true;
        }
    }
}
