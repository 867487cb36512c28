/*
 * Plays a list of sound entries one after another inside a bound Service. The player's completion
 * callback moves to the next entry by posting a message to the Handler, so play runs again on the
 * handler's thread. Each entry that starts is announced with a refresh broadcast carrying its two
 * indices. Entries other than the one at indices 0,0 only start while combo is true; onBind seeds
 * combo from a permission check, and doActionWork may set it later. Network entries are resolved
 * through the resource service, with the next few entries requested ahead, while local entries are
 * decrypted to a path first. A separate Timer counts down a chosen number of minutes and
 * broadcasts the remaining milliseconds each second.
 */
package com.zalrino.english.youxue.xylisten.ui;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xylisten.entity.XyListenSoundUrlConfig;
import com.zalrino.english.youxue.xylisten.logic.XyListenAppCipher;
import com.zalrino.english.youxue.xylisten.logic.XyListenModuleService;
import com.zalrino.english.youxue.xylisten.logic.XylistenPermissionsController;
import com.zalrino.english.youxue.xymainlist.net.XymainlistConstant;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookModuleService;
import com.cylafen.zalrino.media.internal.MediaUriUtil;
import com.cylafen.zalrino.media.support.MediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XyListenEverService extends Service {
    /**
     * Entries being played. Each play call replaces this list, so currentIndex always refers to
     * the list passed last.
     */
    private List<XyListenSoundUrlConfig> soundUrlConfigs = new ArrayList<>();
    /**
     * When true, every prepared entry starts. When false, only the entry at indices 0,0 starts,
     * and any other entry goes to the permission branch of doActionWork.
     */
    private boolean combo = false;
    /**
     * Position in soundUrlConfigs of the entry playing or about to play. The completion listener
     * advances it, and both stop and the end of the list reset it to 0.
     */
    private int currentIndex = 0;
    private Intent intent;
    private boolean model;//true 播完列表后停止,false 列表循环
    private Timer timer;
    private TimerTask task;
    /**
     * Remaining countdown in milliseconds. The Timer thread decrements it.
     */
    private long mills = 0;
    /**
     * startCountDown multiplies its index by multiple, oneSecond and 60, so one index step is ten
     * minutes.
     */
    private final int multiple = 10;
    private final int oneSecond = 1 * 1000;
    /**
     * Built without an explicit Looper, so it handles messages on the thread that creates the
     * service. The completion listener posts 1048640 here to start the next entry, and the same
     * handler is passed to playFromIntenet.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1048640:
                    play(soundUrlConfigs);
                    break;
                case 1048643:
                    // For 1048643 the message object must be a String. It is shown as a toast,
                    // followed by the play-state broadcast.
                    Toast.makeText(XyListenEverService.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    sendPlayStateBroadcast();
                    break;
            }
        }
    };


    public void setModel(boolean model) {
        this.model = model;
    }

    /**
     * 顺听
     *
     * @param list
     */
    public void play(final List<XyListenSoundUrlConfig> list) {
        // The list is stored even when it is null or empty, and handler-driven calls replay
        // whatever is stored here.
        soundUrlConfigs = list;
        if (soundUrlConfigs != null && soundUrlConfigs.size() > 0) {
            // An index at or past the end plays nothing and sends nothing. For example,
            // currentIndex 5 with a newly passed 3-entry list does nothing.
            if (currentIndex < soundUrlConfigs.size()) {
                final XyListenSoundUrlConfig soundUrlConfig = soundUrlConfigs.get(currentIndex);
                Uri url = soundUrlConfig.getSoundUrl();
                // The entry is announced before it is prepared, so listeners can highlight it
                // while it loads.
                sendRefreshTrumpetBroadcast(soundUrlConfig.getStairIndex(), soundUrlConfig.getSecondaryIndex());
                // A new listener is registered for each entry. It reads currentIndex and
                // soundUrlConfigs at completion time, not at registration time.
                MediaPlayerUtil.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example with 3 entries: finishing index 2 resets the index to 0. With
                        // model true the highlight is cleared with -1,-1 and nothing further
                        // plays; otherwise index 0 starts again.
                        if (currentIndex == soundUrlConfigs.size() - 1) {
                            currentIndex = 0;
                            if (model) {
                                sendRefreshTrumpetBroadcast(-1, -1);
                            } else {
                                handler.sendEmptyMessage(1048640);
                            }
                        } else {
                            currentIndex++;
                            // The next play goes through the handler, so it runs as a separate
                            // message after this callback returns.
                            handler.sendEmptyMessage(1048640);
                        }
                    }
                });

                try {
                    if (MediaUriUtil.isNetworkUri(url)) {
                        // The network url is replaced by whatever the resource service returns. If
                        // that is a local file, it takes the decryption branch below; if it is
                        // still a network uri, it is streamed.
                        url = XyListenModuleService.getInstance().iResource().getResourceUri(url.toString());
                    }
                    // 预先请求后面几条的资源
                    int tempIndex = currentIndex;
                    // Requests up to four following entries and discards the results. For example,
                    // currentIndex 3 in a 6-entry list requests only indices 4 and 5.
                    for (int i = 1; i < 5; i++) {
                        tempIndex = tempIndex + 1;
                        if (tempIndex < soundUrlConfigs.size()) {
                            XyListenSoundUrlConfig nextSoundUrlConfig = soundUrlConfigs.get(tempIndex);
                            Uri nextUrl = nextSoundUrlConfig.getSoundUrl();
                            XyListenModuleService.getInstance().iResource().getResourceUri(nextUrl.toString());
                        }
                    }
                } catch (Exception e) {
                    // Any failure during lookup is printed, and url keeps its last assigned value,
                    // so playback is still attempted.
                    e.printStackTrace();
                }

                // A url that is neither a network nor a local file uri plays nothing and does not
                // advance the list.
                if (MediaUriUtil.isNetworkUri(url)) {//网络
                    MediaPlayerUtil.playFromIntenet(XyListenEverService.this, url.toString(), handler, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            doActionWork(soundUrlConfig.getStairIndex(), soundUrlConfig.getSecondaryIndex(), mp);
                        }
                    });

                } else if (MediaUriUtil.isLocalFileUri(url)) {//本地

                    String secretKey = XyListenModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
                    // The local file is decrypted with the digital book secret key, and the
                    // returned path is played instead of the stored one.
                    String newImgPath = XyListenAppCipher.getDecryptedPath(this, "xylisten", url.getPath(), secretKey);
                    MediaPlayerUtil.playFromSdCard(XyListenEverService.this, newImgPath, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            doActionWork(soundUrlConfig.getStairIndex(), soundUrlConfig.getSecondaryIndex(), mp);
                        }
                    });

                }
            }

        } else {
            // A null or empty list shows a toast and sends the play-state broadcast so the play
            // button can update.
            Toast.makeText(XyListenEverService.this, "\u8bf7\u9009\u62e9\u9700\u8981\u64ad\u653e\u7684\u6bb5\u843d", Toast.LENGTH_SHORT).show();
            sendPlayStateBroadcast();
        }
    }

    /**
     * Runs from each prepared callback and decides whether the prepared player starts.
     */
    private void doActionWork(int stairIndex, int secondaryIndex, MediaPlayer mp) {
        if (stairIndex == 0 && secondaryIndex == 0) {
            mp.start();
            return;
        }
        if (combo) {
            mp.start();
            return;
        }

        // Without combo, the prepared player is stopped and the highlight is cleared. The
        // permission callback only sets combo, so the stopped entry is not restarted here; entries
        // prepared after combo becomes true start directly.
        mp.stop();
        sendRefreshTrumpetBroadcast(-1, -1);
        XylistenPermissionsController permissionsController = new XylistenPermissionsController();
        permissionsController.judgeCurrentCoursePermissions("xyworkbook", new YouxuePermissionsController.CoursePermissionsResult() {

            @Override
            public void onCombo() {
                // Either flag in XymainlistConstant can set combo. Nothing here clears it, so it
                // stays true until the next onBind recomputes it.
                if (!XymainlistConstant.currGlobalPayOhters) {
                    combo = true;
                }
                if (XymainlistConstant.currGlobalAccess) {
                    combo = true;
                }
            }
        });
    }

    private void sendRefreshTrumpetBroadcast(int stairIndex, int secondaryIndex) {
        // Reuses the intent field for each broadcast. A pair of -1 matches no row position on the
        // receiving list.
        intent = new Intent("action.listenever.refresh.trumpet");
        intent.putExtra("listeneverStairIndex", stairIndex);
        intent.putExtra("listeneverSecondaryIndex", secondaryIndex);
        sendBroadcast(intent);
    }

    private void sendPlayStateBroadcast() {
        intent = new Intent("action.listenever.playbutton.state");
        sendBroadcast(intent);
    }


    /**
     * 开启倒计时
     *
     * @param index
     */
    public void startCountDown(int index) {
        // Cancelling first keeps at most one countdown running. An index of 0 only cancels.
        cancelTimer();
        if (index != 0) {
            // Example: index 1 gives 1*1000*10*60 = 600000 ms, which is ten minutes. The product
            // is int arithmetic and stays exact up to index 3579.
            mills = index * oneSecond * multiple * 60;
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    mills = mills - oneSecond;
                    Intent intent = new Intent("action.listenever.COUNT_DOWN");
                    intent.putExtra("listeneverTimer", mills);
                    sendBroadcast(intent);
                }
            };
            // The first run has no delay, so the first broadcast already reports one second less
            // than the full time, e.g. 599000.
            timer.schedule(task, 0, 1000);
        }
    }

    public void pause() {
        MediaPlayerUtil.pause();
        // Clearing the listener stops a finishing entry from advancing the list. The next play
        // call registers the listener again.
        MediaPlayerUtil.getInstance().setOnCompletionListener(null);
    }

    public void stop() {
        // Resetting the index makes the next play start from the first entry.
        currentIndex = 0;
        MediaPlayerUtil.stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // combo is recomputed from the permission for the current workbook's book id on every
        // bind, overriding any value doActionWork set.
        XylistenPermissionsController permissionsController = new XylistenPermissionsController();
        combo = permissionsController.hasPermissionsAccess(XyworkbookModuleService.getInstance().iDigitalBooks().getBookID());
        return new ListenEverBinder();
    }

    /**
     * Hands the running service instance to bound clients so they can call play, pause, stop and
     * the timer methods directly.
     */
    public class ListenEverBinder extends Binder {
        public XyListenEverService getService() {
            return XyListenEverService.this;
        }
    }


    @Override
    public void onDestroy() {
        // The timer is cancelled on destroy so its thread stops broadcasting after the service is
        // gone.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Nulls both fields, so repeated calls do nothing further.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
