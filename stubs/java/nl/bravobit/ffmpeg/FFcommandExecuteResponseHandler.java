// Stand-in for bravobit android-ffmpeg (nl.bravobit.ffmpeg.FFcommandExecuteResponseHandler): the
// callbacks of one ffmpeg command, in the order onStart, onProgress..., onSuccess or onFailure,
// onFinish.
package nl.bravobit.ffmpeg;

public interface FFcommandExecuteResponseHandler {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}
