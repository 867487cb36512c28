/*
 * Shows a book catalogue stored on the device and plays its selected sound files through a bound
 * XyListenEverService. On creation the views, a broadcast receiver and the handler are set up,
 * then config.json under resourceUrl is parsed into catalogueInfors, which backs the adapter;
 * onStart binds the service. Pressing play collects the selected entries into soundUrlConfigs,
 * swapping each path for a decrypted copy when a secret key exists, and hands that list to the
 * service. Broadcasts with three actions update the playing highlight, the play button and the
 * countdown label, while handler messages stop playback or start a timer.
 */
package com.zalrino.english.youxue.xylisten.ui.local;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarActivity;
import com.zalrino.english.youxue.xylisten.entity.XyListenSoundUrlConfig;
import com.zalrino.english.youxue.xylisten.entity.XylistenLocalCatalogueEntity;
import com.zalrino.english.youxue.xylisten.logic.XyListenAppCipher;
import com.zalrino.english.youxue.xylisten.ui.XyListenEverService;
import com.zalrino.english.youxue.xylisten.widget.XyListenDialogUtil;
import com.zalrino.english.youxue.xylisten.widget.XyListenPinnedHeaderExpandableListView;
import com.cylafen.kinsun.ui.core.util.CheckNetwork;
import com.cylafen.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Route(path= "/xylisten/XylistenLocalActivity")
public class XylistenLocalActivity extends YouxueBaseBarActivity implements View.OnClickListener {
    private ImageButton timing, play, model;
    private TextView timingText, modelText;
    /**
     * Chosen timer option, passed to the timer dialog and to startCountDown; refreshTimer resets
     * it to 0 once a countdown goes negative.
     */
    int timerIndex = 0;
    private XyListenLocalAdapter adapter;
    private XyListenPinnedHeaderExpandableListView content;
    private ListenEverReceiver receiver;
    private XyListenEverService mXyListenEverService;
    /**
     * Passed both to the adapter and to the timer dialog; handleMessage acts on only two message
     * codes.
     */
    Handler handler;
    @Autowired()
    int initStairIndex=0;
    @Autowired()
    int initSecondaryIndex=0;
    @Autowired()
    String currCourseId;
    @Autowired()
    String resourceUrl;
    /**
     * Playlist rebuilt on each play press; null until the first press, then cleared and reused.
     */
    private List<XyListenSoundUrlConfig> soundUrlConfigs;

    @Override
    public int getUserLayoutId() {
        return R.layout.xylisten_activity_ever;
    }

    @Override
    public String getModuleName() {
        return "xylisten";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // initView must run first, since loading the catalogue needs the list view and the handler
        // that it creates.
        initView();
        doGetResourcesAgain();
    }

    protected void initView() {
        timing = (ImageButton) findViewById(R.id.ib_listen_timing);
        play = (ImageButton) findViewById(R.id.ib_listen_play);
        model = (ImageButton) findViewById(R.id.ib_listen_model);
        timingText = (TextView) findViewById(R.id.tv_timing);
        modelText = (TextView) findViewById(R.id.tv_listen_model);
        content = (XyListenPinnedHeaderExpandableListView) findViewById(R.id.pelv_content);
        // The mode is stored as the text "true" or "false"; null, meaning never saved, counts as
        // false, which is cycle mode.
        String listeneverModel = iStorage().sharePreGet("listeneverModel");
        boolean isTrumpet = false;
        if (listeneverModel != null)
            isTrumpet = listeneverModel.equals("true");
        model.setSelected(isTrumpet);
        setModelText(isTrumpet);
        setTitle("同步听");
        Log.e("HH","222");
        timing.setOnClickListener(this);
        play.setOnClickListener(this);
        model.setOnClickListener(this);
        // Registered here and unregistered in onDestroy.
        receiver = new ListenEverReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.listenever.refresh.trumpet");
        filter.addAction("action.listenever.playbutton.state");
        filter.addAction("action.listenever.COUNT_DOWN");
        registerReceiver(receiver, filter);
        // The handler has to exist before doGetResourcesAgain passes it to the adapter.
        createHandler();
    }

    protected void createHandler() {
        // Built without an explicit Looper, so it runs on the thread that calls createHandler,
        // here the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // stop playback
                    case 1048641:
                        stopPlay();
                        adapter.refreshTrumpet(-1, -1);
                        play.setSelected(false) ;
                        break;
                    // timer option chosen, arg1 is its index
                    case 1048642:
                        timerIndex = msg.arg1;
                        // Index 0 also resets the label text before the service gets
                        // startCountDown(0).
                        if (timerIndex == 0) {
                            timingText.setText(getResources().getString(R.string.xylisten_str_listenever_timer));
                        }
                        mXyListenEverService.startCountDown(timerIndex);
                        break;
                }
            }
        };
    }

    private void initPlayService() {
        Intent intent = new Intent(this, XyListenEverService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running; onServiceConnected
        // then delivers the instance.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to ListenEverBinder to reach the service object, and the saved
            // mode is pushed to it so playback follows the stored setting.
            mXyListenEverService = ((XyListenEverService.ListenEverBinder) service).getService();
            String listeneverModel = iStorage().sharePreGet("listeneverModel");
            boolean isTrumpet = false;
            if (listeneverModel != null)
                isTrumpet = listeneverModel.equals("true");
            mXyListenEverService.setModel(isTrumpet);
        }
    };

    private void startPlay() {
        mXyListenEverService.play(soundUrlConfigs);
    }

    private void pausePlay() {
        mXyListenEverService.pause();
    }

    private void stopPlay() {
        mXyListenEverService.stop();
    }

    /**
     * Parsed catalogue shared by the adapter and initPlaySoundUrl; the selected flags on its
     * entries decide what gets played.
     */
    private List<XylistenLocalCatalogueEntity> catalogueInfors=new ArrayList<XylistenLocalCatalogueEntity>();

    private void doGetResourcesAgain() {
        try {
            // With resourceUrl "/x/book" the path becomes "/x/book/config.json".
            String filePath=resourceUrl + File.separator + "config.json";
            String value=iStorage().getStringFromPath(filePath);
            // A missing or empty file shows the error view instead of an empty list.
            if(moduleService().isEmpty(value)){
                showError();
                return;
            }
            List<XylistenLocalCatalogueEntity> info=new Gson().fromJson(value, new TypeToken<List<XylistenLocalCatalogueEntity>>() {}.getType());
            // A null or empty JSON array leaves the list unchanged, and an empty adapter is still
            // shown.
            if(info!=null&&info.size()>0){
                catalogueInfors.addAll(info);
            }
            // Selection flags are set before the adapter is built so its first drawing already
            // shows them.
            setInitPosition(initStairIndex, initSecondaryIndex);
            adapter= new XyListenLocalAdapter(XylistenLocalActivity.this, content, catalogueInfors, handler);
            content.setAdapter(adapter);
            if(catalogueInfors!=null){
                // Only the first group with a non-empty config list is expanded; the loop stops
                // there.
                for(int i=0;i<catalogueInfors.size();i++){
                    if(catalogueInfors.get(i)!=null&&catalogueInfors.get(i).getConfiglist()!=null&&catalogueInfors.get(i).getConfiglist().size()>0){
                        content.expandGroup(i);
                        break;
                    }
                }
            }
            content.setSelectedGroup(initStairIndex);
            content.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView groupView, View popView, int groupPostion, long id) {
                    // Returning true consumes group clicks, so tapping a header never collapses or
                    // expands it.
                    return true;
                }
            });
            showContentView();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    /**
     * Marks one entry as selected: the child at initSecondaryIndex when the group has children,
     * otherwise the group itself. With indices 1 and 2 and group 1 holding three children, child 2
     * is marked; if group 1 held only two, nothing is marked; a group index past the end also
     * marks nothing.
     */
    private void setInitPosition(int initStairIndex,int initSecondaryIndex){
        if(catalogueInfors!=null&&catalogueInfors.size()>initStairIndex){
            if(catalogueInfors.get(initStairIndex).getConfiglist()!=null&&catalogueInfors.get(initStairIndex).getConfiglist().size()>0){
                if(catalogueInfors.get(initStairIndex).getConfiglist().size()>initSecondaryIndex){
                    catalogueInfors.get(initStairIndex).getConfiglist().get(initSecondaryIndex).setSelected(true);
                }
            }else{
                catalogueInfors.get(initStairIndex).setSelected(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The loading view covers the list while the catalogue is read again.
        showLoading();
        doGetResourcesAgain();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding happens on each start, and onServiceConnected hands the service the stored mode
        // each time.
        initPlayService();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initView and the binding made in onStart.
        unregisterReceiver(receiver);
        unbindService(conn);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only once the service is bound: the timer is cancelled and playback stopped before
        // leaving.
        if (mXyListenEverService != null) {
            mXyListenEverService.cancelTimer();
            stopPlay();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_listen_timing) {
            // The dialog and the statistics event both need rootActivity, so nothing happens
            // without it.
            if(rootActivity==null){
                return;
            }
            Statistics.onEvent(rootActivity, "btn_suishenting_timer");
            XyListenDialogUtil.createListeneverTimerDialog(rootActivity, handler, timerIndex);
        } else if (id == R.id.ib_listen_play) {
            v.setEnabled(false);
            if(rootActivity==null){
                return;
            }
            // An unselected button means playback is idle; starting needs a network connection,
            // otherwise a toast is shown and the button stays unselected.
            if (!v.isSelected()) {
                if (CheckNetwork.isNetworkConnected(rootActivity)) {
                    initPlaySoundUrl();
                    startPlay();
                    // The playlist is rebuilt from the current selection flags before each start.
                    v.setSelected(!v.isSelected());
                } else {
                    Toast.makeText(rootActivity, rootActivity.getResources().getString(R.string.xylisten_str_network_inavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Pausing clears the playing highlight by passing -1 for both indices.
                adapter.refreshTrumpet(-1, -1);
                pausePlay();
                v.setSelected(!v.isSelected());
            }
            v.setEnabled(true);
        } else if (id == R.id.ib_listen_model) {
            // Selected means single mode, as setModelText shows; the flag is saved as "true" or
            // "false" for initView and onServiceConnected to read back.
            v.setSelected(!v.isSelected());
            // The event is chosen after toggling, so a button that is now unselected logs the
            // cycle event.
            Statistics.onEvent(rootActivity, !v.isSelected()?"btn_suishenting_model_cycle":"btn_suishenting_model_single");
            setModelText(v.isSelected());
            iStorage().sharePreSave("listeneverModel", "" + v.isSelected()) ;
            mXyListenEverService.setModel(v.isSelected());
        }
    }

    private void setModelText(boolean isTrumpet) {
        modelText.setText(isTrumpet ? getResources().getString(R.string.xylisten_str_listenever_mode_single) : getResources().getString(R.string.xylisten_str_listenever_mode_cycle));
    }

    /**
     * Walks the groups in order: for groups with children, each selected child is added with
     * indices (i, j); a childless group is added with (i, -1) when it is itself selected. The
     * playlist therefore follows catalogue order, e.g. selected children 0/1 and 2/0 give entries
     * (0,1) then (2,0).
     */
    private void initPlaySoundUrl() {
        if (soundUrlConfigs == null) {
            soundUrlConfigs = new ArrayList<XyListenSoundUrlConfig>();
        } else {
            soundUrlConfigs.clear();
        }
        for (int i = 0; i < catalogueInfors.size(); i++) {
            XylistenLocalCatalogueEntity catalogueInfor= catalogueInfors.get(i);
            if (catalogueInfor.getConfiglist() != null && catalogueInfor.getConfiglist().size() > 0) {
                for (int j = 0; j < catalogueInfor.getConfiglist().size(); j++) {
                    XylistenLocalCatalogueEntity.SecondariesEntity secondCatalogueInfor=catalogueInfor.getConfiglist().get(j);
                    if (secondCatalogueInfor.isSelected()) {
                        traversePages(secondCatalogueInfor,i, j);
                    }
                }
            } else {
                if (catalogueInfor.isSelected()) {
                    traversePages(catalogueInfor,i, -1);
                }
            }
        }
    }

    private void traversePages(XylistenLocalCatalogueEntity.SecondariesEntity secondCatalogueInfor,int stairIndex,int secondaryIndex) {
        // Entries without a sound name are skipped.
        if(moduleService().isEmpty(secondCatalogueInfor.Sound)){
            return;
        }
        // No separator is inserted before "mp3": resourceUrl "/x/book/" with Sound "u1.mp3" gives
        // "/x/book/mp3/u1.mp3".
        String filePath=resourceUrl + "mp3" + File.separator+secondCatalogueInfor.Sound;
        String secretKey=iDigitalBooks().getDigitalBookSecretKey();
        File file=new File(filePath);
        // When a secret key exists, the playable file is the decrypted copy at the path
        // XyListenAppCipher returns instead of the stored file.
        if(secretKey!=null){
            String newImgPath= XyListenAppCipher.getDecryptedPath(this,"xylisten",filePath,secretKey);
            file=new File(newImgPath);
        }
        // An entry whose file is not an existing regular file is dropped silently, so the playlist
        // may be shorter than the selection.
        if(file.exists()&&file.isFile()) {
            soundUrlConfigs.add(new XyListenSoundUrlConfig(stairIndex, secondaryIndex, Uri.fromFile(file)));
        }
    }

    /**
     * Same steps as the child overload, used for childless groups with secondaryIndex -1.
     */
    private void traversePages(XylistenLocalCatalogueEntity catalogueInfor,int stairIndex,int secondaryIndex) {
        if(moduleService().isEmpty(catalogueInfor.Sound)){
            return;
        }
            String filePath=resourceUrl + "mp3" + File.separator+catalogueInfor.Sound;
            String secretKey=iDigitalBooks().getDigitalBookSecretKey();
            File file=new File(filePath);
            if(secretKey!=null){
                String newImgPath= XyListenAppCipher.getDecryptedPath(this,"xylisten",filePath,secretKey);
                file=new File(newImgPath);
            }
            if(file.exists()&&file.isFile()) {
                soundUrlConfigs.add(new XyListenSoundUrlConfig(stairIndex, secondaryIndex, Uri.fromFile(file)));
            }
    }

    private void refreshTimer(long cutDown) {
        // A negative value, including the -1000 default for a missing extra, means the countdown
        // is over: the timer is reset, playback stops, the highlight is cleared and the play
        // button unselected.
        if (cutDown < 0) {
            timerIndex = 0;
            mXyListenEverService.cancelTimer();
            if (timingText != null)
                timingText.setText(getResources().getString(R.string.xylisten_str_listenever_timer));
            mXyListenEverService.stop();
            if(adapter!=null) {
                adapter.refreshTrumpet(-1, -1);
            }
            if (play != null)
                play.setSelected(false);

        } else {
            // Remaining milliseconds are formatted in UTC so no zone offset shifts them; 125000
            // gives "02:05", and since mm is minute-of-hour, a full hour, 3600000, wraps to
            // "00:00".
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String nowtime = sdf.format(cutDown);
            if (timingText != null) {
                timingText.setText(nowtime);
                timingText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dispatches the three actions registered in initView; the null checks on adapter and views
     * let broadcasts arrive before loading finishes.
     */
    public class ListenEverReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.listenever.refresh.trumpet")) {
                // Both indices default to -1 when missing, which the adapter takes as nothing
                // playing.
                int stairIndex= intent.getIntExtra("listeneverStairIndex", -1);
                int secondaryIndex = intent.getIntExtra("listeneverSecondaryIndex", -1);
                if(adapter!=null) {
                    adapter.refreshTrumpet(stairIndex, secondaryIndex);
                }
                // When both indices are -1, no entry is playing, so the play button is reset as
                // well.
                if(stairIndex == -1&&secondaryIndex == -1){
                    if(play!=null){
                        play.setSelected(false);
                    }
                }
            }else if (intent.getAction().equals("action.listenever.playbutton.state")) {
                if(adapter!=null) {
                    adapter.refreshTrumpet(-1, -1);
                }
                if(play!=null){
                    play.setSelected(false);
                }
            }else if (intent.getAction().equals("action.listenever.COUNT_DOWN")) {
                // A missing extra defaults to -1000, which refreshTimer treats as an ended
                // countdown.
                long cutDown = intent.getLongExtra("listeneverTimer", (long) -1000);
                refreshTimer(cutDown);
            }
        }
    }
}
