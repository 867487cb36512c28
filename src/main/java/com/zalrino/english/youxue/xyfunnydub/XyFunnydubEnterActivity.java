/*
 * Transparent entry screen for the dubbing module that only resets state and forwards to the main
 * screen. On creation it resets the stored chosen-video index to "0" and deletes the cached video
 * list file. It then asks the module service to route to XyFunnydubMainActivity with the five
 * string parameters it received. Its navigation callback finishes this screen when the route
 * arrives, and also when the target is lost.
 */
package com.zalrino.english.youxue.xyfunnydub;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseTransparentActivity;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarUtil;

import java.io.File;

/**
 * 类描述：视频配音入口
 */
@Route(path = "/xyfunnydub/XyFunnydubEnterActivity")
public class XyFunnydubEnterActivity extends YouxueBaseTransparentActivity {
    @Autowired(name = "firstTitleID")
    public String firstTitleID;

    @Autowired(name = "secondTitleID")
    public String secondTitleID;

    @Autowired(name = "firstModuleName")
    public String firstModuleName;

    @Autowired(name = "firstModuleID")
    public String firstModuleID;

    @Autowired(name = "resourceUrl")
    public String resourceUrl;

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_main_first;
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        CylafenCoreStatusBarUtil.setTransparent(this);
        // XyFunnydubMainActivity reads both the index and the cache file, so this reset makes it
        // start on the first page and fetch the list from the network again.
        iStorage().setGlobalParam("YxChooseVideoIndex", "0");
        iStorage().deleteFileOrDir(new File(iStorage().getTempDir() + File.separator + "yx_file_video_list.txt"));
        XyFunnydubModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
            @Override
            public Postcard onRouter() {

                // The extra keys match the main screen's @Autowired names, so each value lands in
                // the field of the same name there; a null field is passed on as a null extra.
                return ARouter.getInstance().build("/xyfunnydub/XyFunnydubMainActivity")
                        .withString("firstTitleID", firstTitleID)
                        .withString("secondTitleID", secondTitleID)
                        .withString("firstModuleID", firstModuleID)
                        .withString("firstModuleName", firstModuleName)
                        .withString("resourceUrl", resourceUrl);

            }
        }, simpleNavigationCallback);
    }

    /**
     * As a field initializer this runs when the activity is constructed, so the callback already
     * exists when onViewCreated hands it to aRouter.
     */
    private SimpleNavigationCallback simpleNavigationCallback = new SimpleNavigationCallback() {
        @Override
        public void onLost(Postcard postcard) {
            super.onLost(postcard);
            // A lost route shows a short toast and then closes the entry screen instead of leaving
            // an empty transparent window.
            Toast.makeText(rootActivity, "没有该模块信息", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onArrival(Postcard postcard) {
            super.onArrival(postcard);
            finish();
        }
    };
}
