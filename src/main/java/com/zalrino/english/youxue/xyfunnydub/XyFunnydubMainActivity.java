/*
 * Main dubbing screen that shows the videos of one module in a swipeable pager and lets the user
 * open a video or their own dubs. On creation it resolves its route parameters, taking them either
 * from the intent or from global parameters saved on an earlier launch, then loads the video list.
 * The list is read first from a JSON cache file in the temp directory; when that yields nothing it
 * is requested from the network, then saved and shown. The global YxChooseVideoIndex parameter
 * carries the selected page across screens: it is written before leaving for a video or the dub
 * list, and read to restore the pager position.
 */
package com.zalrino.english.youxue.xyfunnydub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoActivity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubVideoListAdapter;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubActivity;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

@Route(path = "/xyfunnydub/XyFunnydubMainActivity")
public class XyFunnydubMainActivity extends YouxueBaseBarNoActivity implements View.OnClickListener ,XyFunnydubMainView{
    @Autowired(name = "firstTitleID")
    public String firstTitleID;

    @Autowired(name = "secondTitleID")
    public String secondTitleID;

    @Autowired(name = "firstModuleID")
    public String firstModuleID;

    @Autowired(name = "firstModuleName")
    public String firstModuleName;

    @Autowired(name = "resourceUrl")
    public String resourceUrl;

    @Autowired(name = "PchSecretKeyDesc")
    public String secretKey;

    /**
     * Assigned in onViewCreated before initData runs, because initData and the list loading reach
     * storage through it.
     */
    private CylafenCoreExtraService mService;

    /**
     * Book id from the digital books service, sent with the network list request.
     */
    private String bookId;

    @Onclick private TextView tv_my_record;

    private TextView tv_video_title, tv_title;
    private XyFunnydubViewPager vp_videolist;
    private PercentRelativeLayout prl_videolist;
    @Onclick private ImageButton ib_back;

    private XyFunnydubVideoListAdapter adapter;

    /**
     * Null until a load succeeds; the pager callbacks and selectVideoItem index into it by page
     * position.
     */
    private List<XyFunnydubVideoInfo> videoInfos;

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_main_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        mService = XyFunnydubModuleService.getInstance();

        initData(savedInstanceState);

        // This runs after initData, so when the intent carried no resourceUrl the title uses the
        // restored module name.
        tv_title.setText(firstModuleName);

        getVideoInfoList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清解密文件
        XypointreadAppCipher.clearDecryptedPath(rootActivity, "xypointread");
    }

    /**
     * An empty resourceUrl is taken to mean the intent had no route extras, so all five values are
     * reloaded from global parameters. Otherwise the received values are stored so a later launch
     * without extras can recover them. Example: the entry screen passes resourceUrl "r" and module
     * name "m"; both are saved, and a later launch with no extras reads "r" and "m" back.
     */
    private void initData(Bundle savedInstanceState){
        bookId = iDigitalBooks().getBookID();

        if (TextUtils.isEmpty(resourceUrl)){
            firstTitleID = (String)mService.iStorage().getGlobalParam("firstTitleID");
            secondTitleID = (String)mService.iStorage().getGlobalParam("secondTitleID");
            firstModuleName = (String)mService.iStorage().getGlobalParam("firstModuleName");
            firstModuleID = (String)mService.iStorage().getGlobalParam("firstModuleID");
            resourceUrl = (String)mService.iStorage().getGlobalParam("resourceUrl");
        }
        else{
            mService.iStorage().setGlobalParam("firstTitleID", firstTitleID);
            mService.iStorage().setGlobalParam("secondTitleID", secondTitleID);
            mService.iStorage().setGlobalParam("firstModuleName", firstModuleName);
            mService.iStorage().setGlobalParam("firstModuleID", firstModuleID);
            mService.iStorage().setGlobalParam("resourceUrl", resourceUrl);
        }
    }

    /**
     * Gson returns null for null or empty content, so a missing cache, like an empty list, falls
     * through to the network request. A read or parse exception is only logged, and then neither
     * source fills the pager.
     */
    private void getVideoInfoList() {
        try {
            CylafenCoreStorageSpace storageSpace = mService.iStorage();

            String content = storageSpace.getStringFromPath(storageSpace.getTempDir() + File.separator + "yx_file_video_list.txt");

            List<XyFunnydubVideoInfo> list = new Gson().fromJson(content, new TypeToken<List<XyFunnydubVideoInfo>>() {}.getType());
            if (list !=null && list.size()>0){
                videoInfos = list;
                setDataOnWidget();
            }
            else {
                getVideoInfoListFromNet();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVideoInfoListFromNet() {
        new XyFunnydubActionDo()
                .setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier netRecevier, String method, String responseStr) {
                        try {
                            TestNetRecevier netRecevier2 = (TestNetRecevier) netRecevier;
                            Gson gson = netRecevier2.getGson();
                            // Parses the response with the receiver's own Gson and entity type,
                            // then caches the list before showing it. Any exception here,
                            // including a failed cast to TestNetRecevier, shows the error view.
                            videoInfos = gson.fromJson(responseStr, netRecevier2.getEntity().getType());
                            saveVideoList();

                            setDataOnWidget();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showError();
                        }
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier netRecevier, String method, String responseStr) {
                        showError();
                    }
                })
                .getVideoInfoList(bookId, firstTitleID, secondTitleID, firstModuleID, true);
    }

    /**
     * Posts to the main looper so the widget updates run on the UI thread whichever thread calls
     * this. A null or empty list shows a toast and closes the screen.
     */
    private void setDataOnWidget() {
        Handler uiThread = new Handler(Looper.getMainLooper());
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                showContentView();
                if (videoInfos != null && videoInfos.size()!=0) {
                    adapter = new XyFunnydubVideoListAdapter(XyFunnydubMainActivity.this, videoInfos, resourceUrl);
                    // Keeps up to three pages on each side of the current one alive, with a
                    // 50-pixel gap between pages.
                    vp_videolist.setOffscreenPageLimit(3);
                    vp_videolist.setPageMargin(50);
                    vp_videolist.setAdapter(adapter);
                    if (videoInfos!=null && videoInfos.size() > 0) {
                        tv_video_title.setText(videoInfos.get(0).getVideoTitle());
                    }

                    // Touches on the surrounding layout are forwarded to the pager, so a swipe
                    // that starts outside the pager's own bounds still turns pages.
                    prl_videolist.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return vp_videolist.dispatchTouchEvent(motionEvent);
                        }
                    });

                    vp_videolist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Keeps the title under the pager in step with the selected video.
                            tv_video_title.setText(videoInfos.get(i).getVideoTitle());
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                    // Restores the page saved before leaving this screen; the entry screen and the
                    // back button reset it to "0". Integer.parseInt throws on a non-numeric value,
                    // and ViewPager clamps an index past the last page.
                    String videoIndex = (String) mService.iStorage().getGlobalParam("YxChooseVideoIndex");
                    vp_videolist.setCurrentItem(TextUtils.isEmpty(videoIndex)? 0 : Integer.parseInt(videoIndex));
                }
                else {
                    ToastUtil.ToastString(rootActivity,"该模块没有数据");
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view){
        // Back resets the chosen index and deletes the cached list, so the next visit starts on
        // the first video and reloads it from the network.
        if (view == ib_back) {
            mService.iStorage().setGlobalParam("YxChooseVideoIndex", "0");
            iStorage().deleteFileOrDir(new File(iStorage().getTempDir() + File.separator + "yx_file_video_list.txt"));
            finish();

        } else if (view == tv_my_record) {
            // 跳转我的配音
            mService.iStorage().setGlobalParam("YxChooseVideoIndex", "" + vp_videolist.getCurrentItem());
            // The current page has just been saved so that coming back restores it; the dub list
            // gets the resource path, and this screen closes.
            Intent intent = new Intent(rootActivity, XyFunnydubOwnDubActivity.class);
            intent.putExtra("SourcePath", resourceUrl);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Stores the pager's current item, not position, as the index to restore, then passes the
     * video at position as a Serializable, along with the resource path, to the detail screen and
     * closes this one.
     */
    @Override
    public void selectVideoItem(int position) {
        mService.iStorage().setGlobalParam("YxChooseVideoIndex", "" + vp_videolist.getCurrentItem());
        Intent intent = new Intent(rootActivity, XyXyFunnydubVideoInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", videoInfos.get(position));
        bundle.putString("SourcePath", resourceUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRefresh() {
        // Reloads through the cache first, so a refresh shows the cached list whenever that file
        // holds data.
        super.onRefresh();
        getVideoInfoList();
    }

    /**
     * Writes the current list as JSON text; a failure is only logged, and the list already loaded
     * still shows.
     */
    private void saveVideoList() {
        CylafenCoreStorageSpace storageSpace = XyFunnydubModuleService.getInstance().iStorage();
        try {
            storageSpace.saveStringtoPath(new Gson().toJson(videoInfos), File.separator + "yx_file_video_list.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
