// Stand-in for bravobit android-ffmpeg (nl.bravobit.ffmpeg.FFtask): a running ffmpeg command.
package nl.bravobit.ffmpeg;

public interface FFtask {
    /** Stops the command; true when it was still running. */
    boolean killRunningProcess();
}
