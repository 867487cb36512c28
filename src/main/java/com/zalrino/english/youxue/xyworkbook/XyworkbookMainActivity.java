/*
 * Hosts the workbook screens. initFragment reads the intent extras, loads the unit list from
 * hdsc_config.json under the resource path, and then shows the contents list (index 1, the
 * default) or the lesson fragment (index 2). The parsed units and the unit, lesson and path values
 * are exposed through getters to fragments and adapters, so initParams must run before any of them
 * reads these values.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarFragmentActivity;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEStair;
import com.zalrino.english.youxue.xyworkbook.logic.XyMediaPlayerService;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/xyworkbook/XyworkbookMainActivity")
public class XyworkbookMainActivity extends YouxueBaseBarFragmentActivity implements View.OnClickListener {


    @Override
    public void initFragment() {
        showContentView();
        // Parameters are loaded before the fragment is shown, because the contents fragment reads
        // the units while its view is created.
        initParams();
        showFragment();
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_content;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xyworkbook;
    }

    @Override
    public String getModuleName() {
        return "xyworkbook";
    }

    private int FirstIitle = -1;
    private int SecondIitle = -1;
    private String ResPath;
    private List<XyworkbookEStair> eStairs;
    /**
     * 1 shows the contents list and 2 the lesson view. Any other value shows no fragment.
     */
    public int indexId = 1;

    protected void initParams() {
        indexId = getIntent().getIntExtra("index", 1);
        // -1 marks a unit or lesson that was not passed, as when the enter activity omits the
        // lesson.
        FirstIitle = getIntent().getIntExtra("FirstIitle", -1);
        SecondIitle = getIntent().getIntExtra("SecondIitle", -1);
        ResPath = getIntent().getStringExtra("ResPath");
        //目录本地地址
        String path = ResPath + "hdsc_config.json";
        // ResPath must already end with a path separator, because the file name is appended
        // directly.
        String result = iStorage().getStringFromPath(path);
        if (moduleService().isEmpty(result))  //如果没有内容,默认
            eStairs = new ArrayList<XyworkbookEStair>();
        else {
            Gson gson = new Gson();
            // The config is a JSON array of units. It is trimmed and parsed with Gson into
            // XyworkbookEStair objects.
            eStairs = gson.fromJson(result.trim(), new TypeToken<List<XyworkbookEStair>>() {}.getType());
        }
        // Each initialisation resets the stored playback position.
        XyMediaPlayerService.clearPosition();
    }

    public void showFragment() {
        if (indexId == 1) {
            XyworkbookListTitleFragment workBookListTitleFragment = new XyworkbookListTitleFragment();
            switchFragment(workBookListTitleFragment);
            setTitle("活动手册");
        } else if (indexId == 2) {
            XyworkbookMainFragment workBookMainFragment = new XyworkbookMainFragment();
            switchFragment(workBookMainFragment);
            setTitle("活动手册");
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Both branches clear the playback position. Only the lesson view, any index other than 1,
        // also stops the player before finishing.
        XyMediaPlayerService.clearPosition();
        if (indexId == 1) {
            this.finish();
        } else {
            XyMediaPlayerService.stop();
            this.finish();
        }
    }

    public List<XyworkbookEStair> geteStairs() {
        return eStairs;
    }
    public int getFirstIitle() {
        return FirstIitle;
    }
    public int getSecondIitle() {
        return SecondIitle;
    }
    public String getResPath() {
        return ResPath;
    }
}
