/*
 * Shows a course's listening catalogue and plays its audio through a bound XyListenEverService.
 * Loading is a chain of requests, each started from the previous one's success callback: resources
 * give resUrl, the catalogue fills catalogueInfors, page configs fill pageConfigs and startPage,
 * and then initListView builds the list. On play, getSelectedSoundUrl turns the selection flags in
 * catalogueInfors into sound URLs, and the service receives those URLs. The service and the list
 * report back through ListenEverReceiver broadcasts, and the timer dialog reports back through
 * handler. The play mode is stored as the preference string "listeneverModel", which is read in
 * initView and on service connection and written on each mode click.
 */
package com.zalrino.english.youxue.xylisten;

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
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarActivity;
import com.zalrino.english.youxue.xylisten.entity.XyListenCatalogueInfor;
import com.zalrino.english.youxue.xylisten.entity.XyListenDialogButtonConfig;
import com.zalrino.english.youxue.xylisten.entity.XyListenPageConfig;
import com.zalrino.english.youxue.xylisten.entity.XyListenSecondCatalogueInfor;
import com.zalrino.english.youxue.xylisten.entity.XyListenSoundUrlConfig;
import com.zalrino.english.youxue.xylisten.net.XyListenActionDo;
import com.zalrino.english.youxue.xylisten.ui.XyListenEverService;
import com.zalrino.english.youxue.xylisten.widget.XyListenDialogUtil;
import com.zalrino.english.youxue.xylisten.widget.XyListenPinnedHeaderExpandableListView;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.util.CheckNetwork;
import com.cylafen.kinsun.ui.core.util.Statistics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 同步听主界面
 */

@Route(path = "/xylisten/XylistenMainActivity")
public class XylistenMainActivity extends YouxueBaseBarActivity implements View.OnClickListener {
    //------------------控件--------------------
    ImageView iv_bg;
    private ImageButton timing;
    private ImageButton play;
    private ImageButton model;
    private TextView timingText;
    private TextView modelText;
    /**
     * Bound in initView, which must run before initListView sets its adapter.
     */
    private XyListenPinnedHeaderExpandableListView content;
    /**
     * Null until page configs arrive and initListView runs, which is why the receiver and
     * refreshTimer check it.
     */
    private XylistenMainAdapter adapter;

    //------------------Handler
    Handler handler;
    //------------------Receiver--------------------
    private ListenEverReceiver receiver;
    //----------------- 服务 --------------------

    private XyListenEverService mXyListenEverService;


    //------------------参数--------------------
    @Autowired
    String currCourseId;//当前课本ID

    private JSONObject recieve;
    /**
     * First-level entries. Each may carry a configlist of second-level entries, and the selected
     * flags on these entries decide what plays.
     */
    private List<XyListenCatalogueInfor> catalogueInfors = new ArrayList<>();
    /**
     * A page number p is found at position p - startPage.
     */
    private List<XyListenPageConfig> pageConfigs = new ArrayList<>();
    /**
     * Replaced before the page config request, either by ResourceUrl from the resources response
     * or by url in onMessageEvent. Every sound URL is prefixed with it.
     */
    private String resUrl = "dfff";

    /**
     * For example, with startPage 4, page 6 is read from pageConfigs position 2.
     */
    private int startPage = 0;//起始页码

    /**
     * Receives the timer dialog's choice through handler. It is reset to 0 when a countdown ends,
     * and the dialog is opened with it.
     */
    int timerIndex = 0;//定时器的index

    /**
     * Filled by router injection. It keeps 0 when the extra is absent.
     */
    @Autowired
    int initStairIndex = 0;//初始选中的一级目录index
    @Autowired
    int initSecondaryIndex = 0;//初始选中的二级目录index

    /**
     * Created lazily, then cleared and refilled by getSelectedSoundUrl before each play.
     */
    private List<XyListenSoundUrlConfig> soundUrlConfigs;

    /**
     * On connect, it takes the service from the binder and applies the stored mode to it.
     * Disconnect does nothing, so the old reference is kept.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取服务对象
            mXyListenEverService = ((XyListenEverService.ListenEverBinder) service).getService();
            // The value is written as "true" or "false" by the mode button. Null or any other
            // value gives false, which is cycle mode.
            String isTrueStr = iStorage().sharePreGet("listeneverModel");
            boolean isTrue = false;
            if (isTrueStr != null) {
                isTrue = isTrueStr.equals("true") ? true : false;
            }
            mXyListenEverService.setModel(isTrue);
        }
    };

    //初始化服务
    private void initPlayService() {
        // Called from onStart, so binding happens on every start. BIND_AUTO_CREATE creates the
        // service if it is not already running.
        Intent intent = new Intent(this, XyListenEverService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    //播放
    private void startPlay() {
        // Requires a connected service. onClick checks for that and calls getSelectedSoundUrl just
        // before this.
        mXyListenEverService.play(soundUrlConfigs);
    }

    //暂停
    private void pausePlay() {
        mXyListenEverService.pause();
    }

    //停止
    private void stopPlay() {
        mXyListenEverService.stop();
    }


    /**
     * First step of the load chain: resources, then catalogue, then page configs, then the list.
     * resUrl must be set before getPageConfigs, because both the page config request and every
     * sound URL are built from it. A JSON parse error ends the chain with showError.
     */
    private void doGetResourcesAgain() {
        new XyListenActionDo(currCourseId, this).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String RequestUrl, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // getString throws when ResourceUrl is missing, which ends the chain in
                    // showError.
                    resUrl = jsonObject.getString("ResourceUrl");
                    doGetCatalogue();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String RequestUrl, String msg) {
                showError();
            }
        }).GetSuishentingResources();
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xylisten_activity_ever;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // initView must come first because it creates the handler and the list view that
        // initListView uses.
        initView();
        doGetResourcesAgain();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts the whole chain from the resources request.
        showLoading();
        doGetResourcesAgain();
    }

    @Override
    public String getModuleName() {
        return "xylisten";
    }

    private void doGetCatalogue() {
        new XyListenActionDo(currCourseId, this).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String RequestUrl, String msg) {
                // An empty response keeps the previous list, initially empty, and the chain still
                // goes on to the page configs.
                if (!moduleService().isEmpty(msg)) {
                    catalogueInfors = new Gson().fromJson(msg, new TypeToken<List<XyListenCatalogueInfor>>() {
                    }.getType());
                }
                getPageConfigs();
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String RequestUrl, String msg) {
                showError();
            }
        }).GetBookResources();
    }

    @Override
    protected void onStart() {
        super.onStart();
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Another entry into the chain that takes url and data from a JSON object, skipping the
     * resources and catalogue requests. A parse error here is only logged and shows no error view.
     */
    public void onMessageEvent(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                resUrl = jsonObject.getString("url");
                JSONArray catalogueArray = jsonObject.getJSONArray("data");
                catalogueInfors = (List<XyListenCatalogueInfor>) new Gson().fromJson(catalogueArray.toString(), new TypeToken<List<XyListenCatalogueInfor>>() {
                }.getType());
                getPageConfigs();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initListView() {
        // Marks the initial selection before the adapter is built, so the adapter receives the
        // flags.
        setInitPosition(initStairIndex, initSecondaryIndex);
        adapter = new XylistenMainAdapter(this, content, catalogueInfors, pageConfigs, startPage, handler);
        content.setAdapter(adapter);
        // Only the group at initStairIndex is expanded and gets status 0. Every other group is
        // collapsed and gets status 1.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (initStairIndex == i) {
                content.expandGroup(i);
                adapter.setGroupClickStatus(i, 0);
            } else {
                content.collapseGroup(i);
                adapter.setGroupClickStatus(i, 1);
            }
        }
        adapter.notifyDataSetChanged();
        content.setSelectedGroup(initStairIndex);
        // Returning true consumes group clicks, so a tap never expands or collapses a group by
        // itself.
        content.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    /**
     * When stairIndex is out of range, nothing is selected. An entry with children gets only the
     * child at secondaryIndex marked, if that index exists; for example, with three children and
     * secondaryIndex 5, nothing is marked. An entry without children is marked itself.
     */
    private void setInitPosition(int stairIndex, int secondaryIndex) {
        if (catalogueInfors != null && catalogueInfors.size() > stairIndex) {
            if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
                if (catalogueInfors.get(stairIndex).getConfiglist().size() > secondaryIndex) {
                    catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).setSelected(true);
                }
            } else {
                catalogueInfors.get(stairIndex).setSelected(true);
            }
        }
    }

    private void getPageConfigs() {
        new XyListenActionDo(currCourseId, this).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String RequestUrl, String msg) {
                try {
                    // The content view is shown before parsing, so a later parse error switches to
                    // showError.
                    showContentView();
                    JSONArray array = new JSONArray(msg);
                    Gson gson = new Gson();
                    pageConfigs = gson.fromJson(array.toString(), new TypeToken<List<XyListenPageConfig>>() {
                    }.getType());

                    if (pageConfigs != null && pageConfigs.size() > 0) {
                        // An empty or null list leaves startPage at its previous value.
                        startPage = pageConfigs.get(0).getPage();
                    }
                    initListView();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String RequestUrl, String msg) {
                showError();
            }
        }).GetPageConfigsJson(resUrl);
    }


    protected void createHandler() {
        // Created in initView, before the adapter and the timer dialog receive it. The Handler
        // binds to the looper of the thread that creates it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //停止播放并刷新view
                    case 1048641:
                        stopPlay();
                        adapter.refreshTrumpet(-1, -1);
                        play.setSelected(false);
                        break;
                    //启动定时器
                    case 1048642:
                        // arg1 carries the dialog's selection. A value of 0 restores the default
                        // label, and the index is passed to startCountDown in every case.
                        timerIndex = msg.arg1;
                        if (timerIndex == 0) {
                            timingText.setText(getResources().getString(R.string.xylisten_str_listenever_timer));
                        }
                        mXyListenEverService.startCountDown(timerIndex);
                        break;
                    default:
                        break;
                }

            }
        };
    }

    protected void initView() {
        timing = (ImageButton) findViewById(R.id.ib_listen_timing);
        play = (ImageButton) findViewById(R.id.ib_listen_play);
        model = (ImageButton) findViewById(R.id.ib_listen_model);
        timingText = (TextView) findViewById(R.id.tv_timing);
        modelText = (TextView) findViewById(R.id.tv_listen_model);
        content = (XyListenPinnedHeaderExpandableListView) findViewById(R.id.pelv_content);

        // Parsed the same way as in the service connection: anything other than "true" means cycle
        // mode.
        String isTrueStr = iStorage().sharePreGet("listeneverModel");
        boolean isTrue = false;
        if (isTrueStr != null) {
            isTrue = isTrueStr.equals("true") ? true : false;
        }

        model.setSelected(isTrue);
        setModelText(isTrue);
        setTitle("同步听");

        timing.setOnClickListener(this);
        play.setOnClickListener(this);
        model.setOnClickListener(this);

        //注册Receiver
        receiver = new ListenEverReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.listenever.refresh.trumpet");
        filter.addAction("action.listenever.playbutton.state");
        filter.addAction("action.listenever.COUNT_DOWN");
        registerReceiver(receiver, filter);

        // Must run before initListView, which passes handler to the adapter.
        createHandler();
    }


    @Override
    public void onBackPressed() {
        // The service may not be connected yet. When it is, the timer is cancelled and playback
        // stops before the screen closes.
        if (mXyListenEverService != null) {
            mXyListenEverService.cancelTimer();
            stopPlay();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ib_listen_timing) {//点击定时同步听
            if (rootActivity == null) {
                return;
            }
            Statistics.onEvent(rootActivity, "btn_suishenting_timer");
            XyListenDialogUtil.createListeneverTimerDialog(rootActivity, handler, timerIndex);
        } else if (i == R.id.ib_listen_play) {// 点击播放按钮
            if (mXyListenEverService == null) {
                return;
            }
            // Disabled while the click is handled and re-enabled at the end of the branch.
            v.setEnabled(false);
            if (rootActivity == null) {
                return;
            }
            // Unselected means idle. The sound files are remote URLs, so without a network only a
            // toast appears and the button stays unselected.
            if (!v.isSelected()) {//点击开始
                if (!CheckNetwork.isNetworkConnected(rootActivity)) {
                    Toast.makeText(rootActivity, rootActivity.getResources().getString(R.string.xylisten_str_network_inavailable), Toast.LENGTH_SHORT).show();
                } else {
                    // Rebuilds the play list from the current selection before each start.
                    getSelectedSoundUrl();
                    startPlay();
                    v.setSelected(!v.isSelected());
                }
            } else {// 点击暂停
                // Pausing also clears the trumpet highlight in the list.
                adapter.refreshTrumpet(-1, -1);
                pausePlay();
                v.setSelected(!v.isSelected());
            }
            v.setEnabled(true);
        } else if (i == R.id.ib_listen_model) {//播放模式切换
            // Selected means single mode. The statistics event, label, preference and service all
            // use the new state.
            v.setSelected(!v.isSelected());

            Statistics.onEvent(rootActivity, !v.isSelected() ? "btn_suishenting_model_cycle" : "btn_suishenting_model_single");

            setModelText(v.isSelected());
            iStorage().sharePreSave("listeneverModel", "" + v.isSelected());
            if (mXyListenEverService != null) {
                mXyListenEverService.setModel(v.isSelected());
            }

        }
    }

    private void setModelText(boolean model) {
        if (model) {
            modelText.setText(getResources().getString(R.string.xylisten_str_listenever_mode_single));
        } else {
            modelText.setText(getResources().getString(R.string.xylisten_str_listenever_mode_cycle));
        }

    }

    /**
     * 收集选中目录对应的音频地址
     */
    private void getSelectedSoundUrl() {
        // Reuses the list so the same instance is refilled on every play.
        if (soundUrlConfigs == null) {
            soundUrlConfigs = new ArrayList<>();
        } else {
            soundUrlConfigs.clear();
        }
        for (int i = 0; i < catalogueInfors.size(); i++) {//循环遍历一级目录
            XyListenCatalogueInfor catalogueInfor = catalogueInfors.get(i);
            // An entry with children adds only its selected children and ignores its own flag. An
            // entry without children adds itself when selected, with -1 as the secondary index.
            if (catalogueInfor.getConfiglist() != null && catalogueInfor.getConfiglist().size() > 0) {
                for (int j = 0; j < catalogueInfor.getConfiglist().size(); j++) {//循环遍历二级目录
                    XyListenSecondCatalogueInfor secondCatalogueInfor = catalogueInfor.getConfiglist().get(j);
                    if (secondCatalogueInfor.isSelected()) {//判断二级目录是否选中
                        traversePages(secondCatalogueInfor.getStartingPage(), secondCatalogueInfor.getEndingPage(), i, j);//如果被选中，则按范围遍历每个页面
                    }
                }
            } else {
                if (catalogueInfor.isSelected()) {//判断一级目录是否选中
                    traversePages(catalogueInfor.getStartingPage(), catalogueInfor.getEndingPage(), i, -1);//如果被选中，则按范围遍历每个页面
                }
            }
        }


    }

    /**
     * 将对应的音频file存入到要播放的列表里面
     *
     * @param sPage       开始页
     * @param ePage       结束页
     * @param stairIndex  一级目录的index
     * @param seconeIndex 二级目录的index
     */
    private void traversePages(int sPage, int ePage, int stairIndex, int seconeIndex) {
        // The range is inclusive, and pages with no loaded config are skipped. For example, with
        // startPage 3, four configs for pages 3 to 6, and range 5 to 7, positions 2 and 3 are
        // added and page 7, at position 4, is dropped.
        for (int i = sPage; i <= ePage; i++) {
            int index = i - startPage;
            if (index >= 0 && index < pageConfigs.size()) {
                XyListenPageConfig pageConfig = pageConfigs.get(index);
                for (XyListenDialogButtonConfig dialogButtonConfig : pageConfig.getButtonConfigs()) {
                    // Each button config on a page adds one URL, formed as resUrl, a separator,
                    // and the button's sound file path.
                    String soundUrl = resUrl + File.separator + dialogButtonConfig.getSoundFilePath();
                    soundUrlConfigs.add(new XyListenSoundUrlConfig(stairIndex - 0, seconeIndex, Uri.parse(soundUrl)));
                }
            }

        }
    }


    /**
     * count is the remaining time in milliseconds, shown as minutes and seconds, so 90000 displays
     * 01:30. A negative count means the countdown ended: the timer is reset, playback stops, the
     * trumpet is cleared and the play button is deselected.
     */
    private void refreshTimer(long count) {
        if (count >= 0) {
            // Minutes are not wrapped at 60, so 3,700,000 ms shows as 61:40.
            String nowtime = String.format("%02d:%02d", count / 60000, (count / 1000) % 60);
            if (timingText != null) {
                timingText.setText(nowtime);
                timingText.setVisibility(View.VISIBLE);
            }
        } else {
            timerIndex = 0;
            mXyListenEverService.cancelTimer();
            if (timingText != null) {
                timingText.setText(getResources().getString(R.string.xylisten_str_listenever_timer));
            }
            mXyListenEverService.stop();
            if (adapter != null) {
                adapter.refreshTrumpet(-1, -1);
            }
            if (play != null) {
                play.setSelected(false);
            }
        }
    }


    /**
     * 广播接收
     */
    public class ListenEverReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.listenever.refresh.trumpet")) {
                // Missing extras default to -1. When both are -1, nothing is playing, so the play
                // button is deselected.
                int stairIndex = intent.getIntExtra("listeneverStairIndex", -1);
                int secondaryIndex = intent.getIntExtra("listeneverSecondaryIndex", -1);
                if (adapter != null) {
                    adapter.refreshTrumpet(stairIndex, secondaryIndex);
                }
                if (stairIndex == -1 && secondaryIndex == -1) {
                    if (play != null) {
                        play.setSelected(false);
                    }
                }
            } else if (intent.getAction().equals("action.listenever.playbutton.state")) {
                if (adapter != null) {
                    adapter.refreshTrumpet(-1, -1);
                }
                if (play != null) {
                    play.setSelected(false);
                }
            } else if (intent.getAction().equals("action.listenever.COUNT_DOWN")) {
                // The default of -1000 is negative, so a broadcast without the extra is treated as
                // the end of the countdown.
                long mills = intent.getLongExtra("listeneverTimer", -1000);
                refreshTimer(mills);
            }
        }
    }
}
