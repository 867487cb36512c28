// Stand-in for bravobit android-ffmpeg (nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler): empty
// callbacks to override.
package nl.bravobit.ffmpeg;

/**
 * Every callback is empty; override just those needed.
 */
public class ExecuteBinaryResponseHandler implements FFcommandExecuteResponseHandler {
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String message) {
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onFinish() {
    }
}
