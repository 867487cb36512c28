/*
 * Drives the dubbing screen: it records one dialogue line while an evaluation manager scores it,
 * then composes all recorded lines over a decrypted video and background audio. startRecord stores
 * the record path on the dialogue and starts recording, then arms two timers from the dialogue's
 * duration: one stops the manager when time is up, the other reports elapsed milliseconds to the
 * view. The evaluation callback writes the averaged score and words into the dialogue before
 * telling the view to stop. startCompose later reads each child's score and record path, which
 * startRecord fills in.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;
import android.os.Message;

import com.ixdador.libffmpeg.callback.ComposeCallback;
import com.ixdador.libffmpeg.entity.ComposeAudioInfo;
import com.ixdador.libffmpeg.function.ComposeAudios;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubbingFragment;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubbingView;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.cylafen.zalrino.media.evalvoice.DubRecordManager;
import com.cylafen.zalrino.media.evalvoice.EvaluateResult;
import com.cylafen.zalrino.media.evalvoice.LineResult;
import com.cylafen.zalrino.media.evalvoice.WordResult;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XyFunnydubDubbingPresenterImpl implements XyFunnydubDubbingPresenter {
    private XyFunnydubDubbingView xyFunnydubDubbingView;

    private XyFunnydubEvaluateManager xyFunnydubEvaluateManager;

    private Context context;

    private Timer recordTimer;

    private TimerTask recordTimerTask;

    private Timer progressTimer;

    private TimerTask progressTimerTask;

    private int progressTime = 0;

    private DefaultDialogLoading loading = new DefaultDialogLoading();

    public XyFunnydubDubbingPresenterImpl(XyFunnydubDubbingView xyFunnydubDubbingView) {
        this.xyFunnydubDubbingView = xyFunnydubDubbingView;
        // The view must be an XyFunnydubDubbingFragment or the constructor throws
        // ClassCastException, and its context is read only once, here.
        this.context = ((XyFunnydubDubbingFragment) xyFunnydubDubbingView).getContext();
    }

    @Override
    public void startRecord(final XyFunnydubVideoDialogInfo data, final String recodePath) {
        data.setLocalRecordPath(recodePath);
        // The manager is created on the first recording and reused afterwards, but its callback is
        // replaced on every call so results go to the current dialogue.
        if (xyFunnydubEvaluateManager == null) {
            xyFunnydubEvaluateManager = new XyFunnydubEvaluateManager(context);
        }
        // Start and end times are in seconds and are turned into milliseconds, then truncated,
        // e.g. start 1.5 and end 4.25 give 2.75 * 1000 = 2750 ms.
        final int period = (int) ((data.getEndTime() - data.getStartTime()) * 1000.0F);
        xyFunnydubEvaluateManager
                .setEvaluateCallBack(new XyFunnydubEvaluateManager.EvaluateCallBack() {
                    @Override
                    public void onRsult(String jsonResult) {
                        EvaluateResult evaluateResult = DubRecordManager.parseJsonResult(jsonResult);
                        double score = 0;
                        List<WordResult> words = new ArrayList<>();
                        // Line scores are averaged and all lines' words are joined in order, e.g.
                        // two lines scoring 80 and 90 give 85.
                        if (evaluateResult.getLines() != null && evaluateResult.getLines().size() > 0) {
                            for (int i = 0; i < evaluateResult.getLines().size(); i++) {
                                score += ((LineResult) evaluateResult.getLines().get(i)).getScore();
                                words.addAll(((LineResult) evaluateResult.getLines().get(i)).getWords());
                            }
                            score = score / evaluateResult.getLines().size();
                        }
                        // A result with no lines, or with an average below 0.1, is stored as 0.1,
                        // so a finished recording never keeps a score of zero.
                        if (score < 0.1) {
                            score = 0.1;
                        }
                        data.setScore(score);
                        data.setWords(words);
                        // The view is told to stop only after score and words are stored, so it
                        // sees the updated dialogue.
                        xyFunnydubDubbingView.stopRecord();
                    }

                    @Override
                    public void onError(SDKError sdkError) {
                        // On an SDK error the dialogue's score and words are left as they were.
                        xyFunnydubDubbingView.recordError();
                    }
                }).recording(data.getDialogueText(), recodePath);
        // Both timers count from the moment recording has been started.
        createRecordTask(period);
        createProgressTask(period);
    }

    /**
     * 创建定时器任务：停止录音
     *
     * @param delayTime
     */
    private void createRecordTask(int delayTime) {
        // Any earlier timer is cancelled first, so one left over from a previous line cannot stop
        // the new recording early.
        if (null != recordTimer) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (null != recordTimerTask) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own background thread, not the UI thread.
                xyFunnydubEvaluateManager.stop();
            }
        };
        recordTimer = new Timer();
        recordTimer.schedule(recordTimerTask, delayTime);
    }

    /**
     * 创建定时器任务：录音计时进度
     *
     * @param period
     */
    private void createProgressTask(final int period) {
        if (null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (null != progressTimerTask) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
        // The count restarts at zero for every recording. The task adds 10 on each tick, so with a
        // period of 2750 the view gets 10, 20, … 2740, and at 2750 the timer cancels itself.
        progressTime = 0;
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                progressTime += 10;
                if (progressTime < period) {
                    xyFunnydubDubbingView.recording(progressTime);
                } else {
                    progressTimer.cancel();
                    progressTimerTask.cancel();
                }
            }
        };
        progressTimer = new Timer();
        // There is no first delay and a tick every 10 ms, so the first report is 10.
        // view.recording is called from the Timer thread.
        progressTimer.schedule(progressTimerTask, 0, 10);
    }

    @Override
    public void startCompose(final XyFunnydubVideoInfo data, String resourcePath) {
        // The dialog is dismissed in both onSuccess and onFailed.
        loading.showDialog(context, "正在合成，请稍候");

        // No separator is added after resourcePath, so it must end with one, e.g. "/res/" + "12" +
        // "/" + "a.mp4" gives "/res/12/a.mp4".
        String videoFilePath = resourcePath + data.getVideoNumber() + File.separator + data.getCompleteVideo();

        String audioFilePath = resourcePath + data.getVideoNumber() + File.separator + data.getBackgroundAudio();

        // Both files are decrypted with the book's secret key under the label "xyfunnydub", and
        // clearDecryptedPath takes that same label.
        String bookSecretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        videoFilePath = XyFunnydubAppCipher.getDecryptedPath(context, "xyfunnydub",
                videoFilePath, bookSecretKey);
        audioFilePath = XyFunnydubAppCipher.getDecryptedPath(context, "xyfunnydub",
                audioFilePath, bookSecretKey);
        List<ComposeAudioInfo> cacheRecordInfos = new ArrayList<>();
        double score = 0;
        // Each recording is placed at its dialogue's start time, and the video's score is the mean
        // of the children's scores.
        for (XyFunnydubVideoDialogInfo dubDialogBean : data.getChildren()) {
            score += dubDialogBean.getScore();
            cacheRecordInfos.add(new ComposeAudioInfo(dubDialogBean.getLocalRecordPath(), dubDialogBean.getStartTime()));
        }
        // An empty child list gives 0.0 / 0, which is NaN.
        score = score/data.getChildren().size();
        data.setScore(score);

        new ComposeAudios(context, audioFilePath, videoFilePath, cacheRecordInfos, false)
                .setCallback(new ComposeCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int percent) {

                    }

                    @Override
                    public void onSuccess(String videoPath) {
                        data.setComposeVideo(videoPath);

                        // The compose time uses the default time zone at minute precision, in the
                        // form "yyyy-MM-dd HH:mm".
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String date = sdf.format(new Date());
                        data.setComposeTime(date);
                        loading.dismissDialog();
                        xyFunnydubDubbingView.switchToDubResult(videoPath);
                    }

                    @Override
                    public void onFailed(Message message) {
                        loading.dismissDialog();
                        // On failure the video keeps its averaged score but gets no composed video
                        // path.
                        ToastUtil.ToastString(context, "合成失败,请重试");
                    }
                })
                .start();
    }
}
